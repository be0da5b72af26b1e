/*
 * A view model with no members beyond those of ViewModel.
 */
package safety

import androidx.lifecycle.ViewModel

class ReportForm : ViewModel()
