package watchers

import android.app.Activity
import edgetoedge.EdgeToEdgeHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import u4.InsetsState

/** The system-bar insets of the screen, as its header (top) and content (bottom) take them. */
val Activity.insetsFlow: Flow<InsetsState>
    get() = EdgeToEdgeHelper.insets.map { InsetsState(it.first.top, it.first.bottom) }
