package hiddenstores

import androidx.lifecycle.ViewModel
import network.ApiService

class HiddenStoresViewModel(
    val apiService: ApiService,
) : ViewModel()
