package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.listeners.ActionCallback
import com.app.tgtg.R
import databinding.HiddenStoresBinding
import hiddenstores.HiddenStoresViewModel

/** Unlocks a store that is hidden from search by the code the store handed out. */
class HiddenStoresActivity : u4.BaseActivity() {
    lateinit var binding: HiddenStoresBinding
    private val viewModel: HiddenStoresViewModel by viewModels()

    override fun inject() {}

    @JvmName("screenViewModel")
    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.setText(R.string.hidden_stores_title)
        binding.toolbar.backButton.setOnClickListener { finish() }
        intent.getStringExtra("code")?.let { binding.codeInput.setText(it) }
        binding.submitButton.setOnClickListener { ActionCallback(7, this, binding).invoke(null) }
        binding.codeInput.setOnEditorActionListener { _, _, _ -> ActionCallback(7, this, binding).invoke(null); true }
        viewModel.unlockedStore.observe(this) { refreshStores() }
    }

    fun refreshStores() {
        val store = viewModel.unlockedStore.value
        binding.loadingView.visibility = View.GONE
        binding.resultText.text = if (store == null) getString(R.string.hidden_stores_wrong_code) else getString(R.string.hidden_stores_unlocked, store)
    }

    fun onEmptyCode() {
        binding.resultText.setText(R.string.hidden_stores_empty_code)
    }
}
