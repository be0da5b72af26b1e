package favorites

import app.injection.activities.TopicListFetcher
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope

/** Turns the item's favourite on the server to the opposite of what it shows. */
fun ItemLaunchBlock(viewModel: TopicListFetcher, item: Item): suspend CoroutineScope.() -> Unit = {
    runCatching { viewModel.apiService.setFavorite(item.information.itemId, !item.favorite) }
        .onSuccess { item.favorite = it.favorite }
}
