/*
 * This init runs after ItemCardView's, so its ViewActionHandler click replaces the card's heart
 * listener, and favoriteOnClickListener never fires here.
 */
package discoverrows

import android.content.Context
import app.discover.careers.ViewActionHandler

/** An item card in the favourites row; its heart goes through the favourites click action. */
class FavoriteItemView(context: Context) : ItemCardView(context) {
    init {
        favoriteIcon.setOnClickListener { ViewActionHandler(this, 12).invoke(it) }
    }
}
