/*
 * Returns the Application behind any context by casting its application context.
 */
package appcontext

import android.app.Application
import android.content.Context

object ApplicationProvider {
    @JvmStatic
    fun provideApplication(context: Context): Application = context.applicationContext as Application
}
