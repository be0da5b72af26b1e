/*
 * Declares no members; instances carry neither state nor behaviour.
 */
package network

class ProfileApi
