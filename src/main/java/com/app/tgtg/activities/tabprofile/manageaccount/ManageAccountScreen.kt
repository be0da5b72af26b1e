/*
 * Renders the manage-account screen from the view model's user state: a back button that hands
 * control to the caller, a title, then the user's name and e-mail address. The screen recomposes
 * whenever the user state emits a new value.
 */
package com.app.tgtg.activities.tabprofile.manageaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import profileedit.ManageAccountViewModel

/** The account's name and e-mail address. */
@Composable
fun ManageAccountScreen(viewModel: ManageAccountViewModel, onBackPressed: () -> Unit) {
    // The by delegate makes every read of user subscribe this composable, so a new user value
    // redraws both lines below.
    val user by viewModel.user.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // Nothing happens here on back except the caller's onBackPressed.
        TextButton(onClick = onBackPressed) { Text(stringResource(R.string.settings_back)) }
        Text(stringResource(R.string.manage_account_title), Modifier.padding(16.dp), fontSize = 22.sp)
        // A null name prints the label and ": " followed by nothing.
        Text(stringResource(R.string.account_name) + ": " + user.name.orEmpty(), Modifier.padding(16.dp, 4.dp))
        Text(stringResource(R.string.account_email) + ": " + user.email.orEmpty(), Modifier.padding(16.dp, 4.dp))
    }
}
