/*
 * Declares an empty class with no members or behaviour.
 */
package prefs

class PreferenceStore
