package dialogs

import androidx.fragment.app.Fragment

/** Asks to confirm an action on the item its "name" argument (a string id) names. */
class ConfirmationDialogFragment : Fragment()
