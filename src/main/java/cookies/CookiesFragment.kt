package cookies

import androidx.fragment.app.DialogFragment
import consent.ConsentFragmentListener
import consent.ConsentListener

/** The cookie consent dialog; its arguments say where it was opened from. */
class CookiesFragment(val fragmentListener: ConsentFragmentListener?, val listener: ConsentListener?) : DialogFragment()
