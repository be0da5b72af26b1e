package com.app.tgtg.activities.tabmepage.settings.vouchers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.listeners.ActionCallback
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.BasicVoucher
import invites.VouchersViewModel

/** The user's vouchers from the server; a tapped voucher opens its details. */
@Composable
fun VoucherScreen(context: VoucherActivity, viewModel: VouchersViewModel, onNavigateBack: () -> Unit) {
    val selected = remember { mutableStateOf<Pair<Boolean, BasicVoucher>?>(null) }
    val vouchers by viewModel.vouchers.collectAsState()
    val details by viewModel.voucherDetails.collectAsState()
    val message by viewModel.message.collectAsState()
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = onNavigateBack) { Text(stringResource(R.string.settings_back)) }
        Text(stringResource(R.string.vouchers), Modifier.padding(16.dp), fontSize = 22.sp)
        message?.let { Text(it, Modifier.padding(16.dp)) }
        if (vouchers.isEmpty()) Text(stringResource(R.string.vouchers_empty), Modifier.padding(16.dp))
        val onClick: (BasicVoucher) -> Any? = { ActionCallback(10, selected, context).invoke(it) }
        LazyColumn { ActionCallback(11, vouchers, onClick).invoke(this) }
    }
    val shown = selected.value
    if (shown != null && shown.first) {
        val voucher = details?.takeIf { it.id == shown.second.id } ?: shown.second
        AlertDialog(
            onDismissRequest = { selected.value = null },
            confirmButton = { TextButton(onClick = { selected.value = null }) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(voucher.name.orEmpty()) },
            text = { Text(listOfNotNull(voucher.code, voucher.validUntil, voucher.state).joinToString("\n")) },
        )
    }
}
