/*
 * Empty class holding no state; AppObjectProvider creates it for index 25.
 */
package account

class AccountManager
