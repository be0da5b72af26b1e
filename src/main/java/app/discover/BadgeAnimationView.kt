/*
 * Draws the badge banner as a composable. It watches the view model's badgeBannerVisible flow and
 * picks either a progress text or an achieved text from the badge. A tap asks the view model to
 * record the announcement, which turns the flow false and removes the banner on the next
 * recomposition.
 */
package app.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import theme.Palette

/**
 * The badge banner over the Discover tab: a new badge with the number gained, or the progress of
 * the badge in progress. A tap marks the announcement as seen and hides the banner.
 */
@Composable
fun BadgeAnimationView(parentClass: DiscoverFragment, badge: UserBadgeBannerDetail) {
    val viewModel = parentClass.viewModel
    // collectAsState recomposes this function whenever badgeBannerVisible changes, and the flow
    // starts out true.
    val visible by viewModel.badgeBannerVisible.collectAsState()
    if (!visible) return
    val progress = badge.progress?.currentProgress
    // A non-null currentProgress selects the progress text; for example, progress 3 formats
    // discover_badge_progress with the title and 3. Without progress, the achieved text uses
    // totalBadges, or 1 when it is null, and a null title becomes an empty string.
    val text =
        if (progress != null) {
            stringResource(R.string.discover_badge_progress, badge.title ?: "", progress)
        } else {
            stringResource(R.string.discover_badge_achieved, badge.title ?: "", badge.totalBadges ?: 1)
        }
    BasicText(
        text = text,
        style = TextStyle(color = Color.White),
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Palette.highlight)
                .clickable { viewModel.badgeAnnouncementSeen() }
                .padding(16.dp),
    )
}
