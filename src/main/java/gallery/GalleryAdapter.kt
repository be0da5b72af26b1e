/*
 * A ViewModel holding a message repository and a Json instance, with no methods.
 */
package gallery

import androidx.lifecycle.ViewModel
import kotlinx.serialization.json.Json
import messages.MessageRepository

class GalleryAdapter(
    val messageRepository: MessageRepository,
    val jsonHelper: Json,
) : ViewModel()
