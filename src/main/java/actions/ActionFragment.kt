package actions

import androidx.fragment.app.Fragment

/** A fragment whose view model sends it navigation events to carry out. */
open class ActionFragment : Fragment()
