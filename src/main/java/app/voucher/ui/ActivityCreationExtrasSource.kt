/*
 * Exposes an activity's default ViewModel creation extras through a zero-argument function,
 * reading them from the owner each time it is invoked.
 */
package app.voucher.ui

import androidx.activity.ComponentActivity

public class ActivityCreationExtrasSource(private val owner: ComponentActivity, private val index: Int) : Function0<Any> {
    /**
     * Every index, whether 0 to 13 or any other value, yields the same
     * owner.defaultViewModelCreationExtras, so the index never changes the result.
     */
    override fun invoke(): Any = when (index) {
        0 -> owner.defaultViewModelCreationExtras
        1 -> owner.defaultViewModelCreationExtras
        2 -> owner.defaultViewModelCreationExtras
        3 -> owner.defaultViewModelCreationExtras
        4 -> owner.defaultViewModelCreationExtras
        5 -> owner.defaultViewModelCreationExtras
        6 -> owner.defaultViewModelCreationExtras
        7 -> owner.defaultViewModelCreationExtras
        8 -> owner.defaultViewModelCreationExtras
        9 -> owner.defaultViewModelCreationExtras
        10 -> owner.defaultViewModelCreationExtras
        11 -> owner.defaultViewModelCreationExtras
        12 -> owner.defaultViewModelCreationExtras
        13 -> owner.defaultViewModelCreationExtras
        else -> owner.defaultViewModelCreationExtras
    }
}
