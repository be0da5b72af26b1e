package com.app.tgtg.activities.tabmepage.settings.specialrewards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

/** The rewards the user has earned, as the screen's view model last loaded them. */
@Composable
fun SpecialRewards(context: SpecialRewardsActivity, onNavigateBack: () -> Unit) {
    val rewards by context.viewModel.rewards.collectAsState()
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = onNavigateBack) { Text(stringResource(R.string.settings_back)) }
        Text(stringResource(R.string.special_rewards_title), Modifier.padding(16.dp), fontSize = 22.sp)
        LazyColumn {
            items(rewards) {
                Column(Modifier.padding(16.dp, 8.dp)) {
                    Text(it.title, fontSize = 16.sp)
                    it.description?.let { description -> Text(description) }
                }
            }
        }
    }
}
