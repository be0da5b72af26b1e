/*
 * Returns either an activity's default ViewModel provider factory or its ViewModelStore from a
 * zero-argument function, with the index choosing which one; the value is read from the owner on
 * each call.
 */
package app.voucher.ui

import androidx.activity.ComponentActivity

public class ActivityViewModelFactorySource(private val owner: ComponentActivity, private val index: Int) : Function0<Any> {
    /**
     * Indices 0 to 28 alternate: even gives the factory and odd gives the store, so 4 gives the
     * factory and 7 the store. Any index outside that range, such as 30 or -2, falls to else and
     * gives the store even when it is even, so factory indices must stay within 0 to 28.
     */
    override fun invoke(): Any = when (index) {
        0 -> owner.defaultViewModelProviderFactory
        1 -> owner.viewModelStore
        2 -> owner.defaultViewModelProviderFactory
        3 -> owner.viewModelStore
        4 -> owner.defaultViewModelProviderFactory
        5 -> owner.viewModelStore
        6 -> owner.defaultViewModelProviderFactory
        7 -> owner.viewModelStore
        8 -> owner.defaultViewModelProviderFactory
        9 -> owner.viewModelStore
        10 -> owner.defaultViewModelProviderFactory
        11 -> owner.viewModelStore
        12 -> owner.defaultViewModelProviderFactory
        13 -> owner.viewModelStore
        14 -> owner.defaultViewModelProviderFactory
        15 -> owner.viewModelStore
        16 -> owner.defaultViewModelProviderFactory
        17 -> owner.viewModelStore
        18 -> owner.defaultViewModelProviderFactory
        19 -> owner.viewModelStore
        20 -> owner.defaultViewModelProviderFactory
        21 -> owner.viewModelStore
        22 -> owner.defaultViewModelProviderFactory
        23 -> owner.viewModelStore
        24 -> owner.defaultViewModelProviderFactory
        25 -> owner.viewModelStore
        26 -> owner.defaultViewModelProviderFactory
        27 -> owner.viewModelStore
        28 -> owner.defaultViewModelProviderFactory
        else -> owner.viewModelStore
    }
}
