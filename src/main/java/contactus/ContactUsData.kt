/*
 * Carries the contact-us form's starting values in a parcel. Every field is optional, and each
 * enum has a single entry.
 */
package contactus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the contact-us form opens with ("entryData" extra). */
@Parcelize
data class ContactUsData(
    val sender: ContactUsSender? = null,
    val reason: SuggestionReason? = null,
    val isInForeground: Boolean = false,
    val topic: ContactUsTopic? = null,
    val source: String? = null,
    val value: String? = null,
) : Parcelable

enum class ContactUsSender { CONSUMER }

enum class ContactUsTopic { MISSED_COLLECTION_CONTACT_AGAIN }

enum class SuggestionReason { BAD_ORDER_EXPERIENCE }
