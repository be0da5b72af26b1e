/*
 * Draws one feed entry as a Compose text row that sends its stored event to the view model when
 * tapped.
 */
package feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** One entry of the feed list: its title, and the event a tap sends. */
class FeedItem(private val title: Int, private val event: FeedEvent) {
    @Composable
    fun Content(viewModel: FeedViewModel) {
        // Padding comes after clickable, so the padded area is also tappable.
        Text(stringResource(title), Modifier.fillMaxWidth().clickable { viewModel.onEvent(event) }.padding(16.dp))
    }
}
