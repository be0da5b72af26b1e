/*
 * Hosts the account details flow in a single fragment container. It starts with the details
 * fragment and swaps in an address editor whenever the profile view model emits an address type.
 * The activity-scoped address view model is set up before the editor is shown, and when that model
 * publishes an address the editor is popped. Back pops fragments until one entry remains and then
 * finishes the activity.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import address.UserAddressType
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import screens.AddressViewModel
import com.app.tgtg.R
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import databinding.ActivityAccountDetailsBinding
import details.AccountDetailsFragment
import accountdetails.AccountDetailsViewModel
import app.injection.activities.BaseInjectedActivity

class AccountDetailsActivity : BaseInjectedActivity(28) {
    private lateinit var binding: ActivityAccountDetailsBinding

    private val profileViewModel: AccountDetailsViewModel by viewModels()
    private val addressViewModel: AddressViewModel by viewModels()

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity starts. Each result is forwarded to the profile view model.
     */
    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        profileViewModel.onPickerResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Every fragment is added to the back stack, including the first details fragment.
                // With details plus editor the count is 2, so back pops the editor. With only
                // details the count is 1, so the activity finishes rather than leave an empty
                // container.
                if (supportFragmentManager.backStackEntryCount > 1) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })

        profileViewModel.userAddress.observe(this) {
            openAddressEditor(it)
        }

        // Any address emitted here pops the top entry, which returns from the editor to the
        // details fragment.
        addressViewModel.userAddressLiveData.observe(this) {
            supportFragmentManager.popBackStack()
        }

        // On recreation the fragment manager restores the existing stack, and adding the fragment
        // again would duplicate the details screen.
        if (savedInstanceState == null) {
            showFragment(AccountDetailsFragment())
        }
    }

    fun showFragment(fragment: Fragment) {
        // allowStateLoss lets the commit run even after state has been saved, for example when an
        // observer fires late. Such a transaction can then be missing after recreation.
        supportFragmentManager.commit(allowStateLoss = true) {
            // The animations apply in order to enter, exit, pop enter and pop exit.
            setCustomAnimations(
                R.anim.open_x,
                R.anim.close_x,
                R.anim.open_x,
                R.anim.pop_close_x
            )
            replace(binding.fragmentContainer.id, fragment)
            addToBackStack(null)
        }
    }

    fun openAddressEditor(userAddressType: UserAddressType) {
        val fragment = XmlCheckoutAddressFragment()

        // These fields are set on the shared activity-scoped model before the commit, and
        // addressToEdit is cleared so no earlier address carries over.
        addressViewModel.userAddressType = userAddressType
        addressViewModel.addressToEdit = null

        showFragment(fragment)
    }
}
