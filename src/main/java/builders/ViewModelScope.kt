/*
 * A marker interface with no members.
 */
package builders

interface ViewModelScope
