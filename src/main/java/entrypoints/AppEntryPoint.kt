/*
 * An empty marker interface that declares no members.
 */
package entrypoints

interface AppEntryPoint
