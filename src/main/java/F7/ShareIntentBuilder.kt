package F7

import android.app.Activity

class ShareIntentBuilder(val activity: Activity)
