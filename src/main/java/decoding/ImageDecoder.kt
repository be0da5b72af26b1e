package decoding

import androidx.lifecycle.ViewModel
import repository.UserRepository

class ImageDecoder(
    val userRepository: UserRepository,
) : ViewModel()
