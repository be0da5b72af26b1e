/*
 * Keeps the given Context in a public property and adds nothing else.
 */
package prefs

import android.content.Context

class PrefsStore(val context: Context)
