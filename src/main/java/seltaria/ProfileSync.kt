package seltaria

import androidx.lifecycle.ViewModel
import network.ApiService

class ProfileSync(
    val apiService: ApiService,
) : ViewModel()
