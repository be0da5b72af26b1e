package holders

import android.content.Context

/** The application context, as the app module hands it to its providers. */
class ContextHolder(val context: Context)
