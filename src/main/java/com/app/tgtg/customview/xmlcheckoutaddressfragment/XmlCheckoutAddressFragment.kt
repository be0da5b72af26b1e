/*
 * Edits an address held by the activity-scoped AddressViewModel. When the view is created it
 * prefills the fields from addressToEdit, fills a state list from two parallel string arrays and
 * opens that list when the state field is tapped; the list's AddressFormController is given this
 * fragment. Saving trims the inputs, records one violation per empty field, shows them with any
 * server violations and hands the address to the view model only when the client found none.
 */
package com.app.tgtg.customview.xmlcheckoutaddressfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import addresses.AddressFormController
import addresses.AddressItem
import addresses.AddressItemAdapter
import addresses.AddressItemDetails
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation
import com.app.tgtg.model.remote.user.response.UserAddress
import databinding.FragmentAddressFormBinding
import screens.AddressViewModel

/** The address editor: street, city, postal code and a state picked from a list. */
class XmlCheckoutAddressFragment : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentAddressFormBinding
    /**
     * Scoped to the activity, so the address to edit and the save go through the instance the
     * activity's other screens share.
     */
    private val addressViewModel: AddressViewModel by activityViewModels()

    /** Set by the first save: from then on the form shows what is missing. */
    var isValidating = false
    /**
     * Client violations from the latest save; null before the first save.
     */
    var violations: MutableList<AddressViolation?>? = null
    /**
     * Merged with violations by refreshViolations; nothing in this class assigns it.
     */
    var serverViolations: MutableList<AddressViolation?>? = null
    /**
     * Becomes true when the state picker is opened.
     */
    var isStateSelection = false
    /**
     * The state sent by save; it starts from the edited address and changes only through
     * setStateCode.
     */
    private var stateCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressFormBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no address to edit the fields stay empty and stateCode stays null, so saving before
        // picking a state reports STATE.
        addressViewModel.addressToEdit?.let {
            binding.streetInput.setText(it.street)
            binding.cityInput.setText(it.city)
            binding.postalCodeInput.setText(it.postalCode)
            stateCode = it.state
            // The field shows the stored state string itself, the same value kept as the code.
            binding.stateInput.text = it.state
        }
        binding.stateList.layoutManager = LinearLayoutManager(requireContext())
        val codes = resources.getStringArray(R.array.address_state_codes)
        // Names and codes pair by index; a names array longer than the codes array throws
        // IndexOutOfBoundsException here.
        binding.stateList.adapter = AddressItemAdapter(AddressFormController(this),
            resources.getStringArray(R.array.address_state_names).mapIndexed { i, name -> AddressItem(AddressItemDetails(name, codes[i])) })
        binding.stateInput.setOnClickListener {
            isStateSelection = true
            binding.stateList.visibility = View.VISIBLE
        }
        binding.saveButton.setOnClickListener { save() }
    }

    fun setStateCode(code: String?) {
        // Only the code is stored; the state field's text is not changed here.
        stateCode = code
    }

    fun hideStatePicker() {
        binding.stateList.visibility = View.GONE
    }

    /** Shows the fields the client or the server found wrong. */
    fun refreshViolations() {
        // Either list may be null and null entries are dropped; client STREET plus server CITY
        // give [STREET, CITY], duplicates kept.
        val fields = ((violations ?: emptyList()) + (serverViolations ?: emptyList())).mapNotNull { it?.field }
        // Enum names are lowercased with underscores as spaces: [STREET, POSTAL_CODE] shows
        // "street, postal code", and an empty list clears the text.
        binding.errorText.text = fields.joinToString(", ") { it.name.lowercase().replace('_', ' ') }
    }

    private fun save() {
        isValidating = true
        val address = UserAddress(
            binding.streetInput.text.toString().trim(),
            binding.cityInput.text.toString().trim(),
            binding.postalCodeInput.text.toString().trim(),
            stateCode,
        )
        // One violation per empty field in a fixed order; an empty city and no state give [CITY,
        // STATE].
        violations = listOfNotNull(
            AddressField.STREET.takeIf { address.street.isEmpty() },
            AddressField.CITY.takeIf { address.city.isEmpty() },
            AddressField.POSTAL_CODE.takeIf { address.postalCode.isEmpty() },
            AddressField.STATE.takeIf { address.state.isNullOrEmpty() },
        ).map<AddressField, AddressViolation?> { AddressViolation(it) }.toMutableList()
        // Refreshing before the check clears old client messages on a valid save too, while server
        // violations remain shown.
        refreshViolations()
        // Only client violations block saving; server violations do not.
        if (violations.isNullOrEmpty()) addressViewModel.saveAddress(address)
    }
}
