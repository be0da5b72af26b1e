package bindings

import android.widget.EditText

/** A phone number input: country code and number fields. */
class EditPhoneBinding(val countryCode: EditText, val phoneNumber: EditText)
