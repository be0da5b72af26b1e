package app.zenmelix

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet over the screen that shows it. */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()
