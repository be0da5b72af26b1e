/*
 * Inflates the food_rescue_sheet layout as a bottom sheet, clears
 * AppSettings.hasToShowFoodRescueBottomSheet while building the view, and makes the close button
 * dismiss the sheet.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import settings.AppSettings

/** The food-rescue sheet: explains that bags can now be rescued nearby; shown once. */
class AutoRefundBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * The flag is cleared as soon as the view is created, not when the close button is tapped, so
     * it is false however the sheet is later closed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.food_rescue_sheet, container, false).also { view ->
            AppSettings.hasToShowFoodRescueBottomSheet = false
            view.requireViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        }
}
