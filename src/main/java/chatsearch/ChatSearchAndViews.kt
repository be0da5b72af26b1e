/*
 * A view model holding only the message repository it is given.
 */
package chatsearch

import androidx.lifecycle.ViewModel
import messages.MessageRepository

class ChatSearchAndViews(
    val messageRepository: MessageRepository,
) : ViewModel()
