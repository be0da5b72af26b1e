/*
 * Fills the name, email and address from the repository of the activity-scoped view model once the
 * view exists. The edit button sets that model's userAddress.value to BILLING.
 */
package details

import accountdetails.AccountDetailsViewModel
import address.UserAddressType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import databinding.FragmentAccountDetailsBinding

/** The user's name, email and address, with the way into the address editor. */
class AccountDetailsFragment : Fragment() {
    private lateinit var binding: FragmentAccountDetailsBinding
    /**
     * activityViewModels shares this model with the activity and its other fragments, so the
     * userAddress value set here is seen by them.
     */
    private val profileViewModel: AccountDetailsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountDetailsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val user = profileViewModel.userRepository.getUser()
        binding.nameText.text = user.name
        binding.emailText.text = user.email
        user.address?.let {
            // listOfNotNull leaves out a null street or state. Postal code and city share the
            // middle line, joined by a space, for example a street line, then "1000 Town", then
            // the state.
            binding.addressText.text = listOfNotNull(it.street, it.postalCode + " " + it.city, it.state).joinToString("\n")
        }
        binding.editAddressButton.setOnClickListener { profileViewModel.userAddress.value = UserAddressType.BILLING }
    }
}
