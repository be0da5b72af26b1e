package app.payment.resume

import base.BaseFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Holds a fragment activity and a fragment.
 *
 * @param fragmentActivity activity to be held
 * @param fragment fragment to be held
 */
public class FragmentContext(public val fragmentActivity: FragmentActivity, fragment: BaseFragment) {
    /**
     * This is exposed as a plain Fragment, so callers cannot reach BaseFragment members through
     * it.
     */
    public val fragment: Fragment = fragment
}
