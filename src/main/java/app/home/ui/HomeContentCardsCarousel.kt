/*
 * Compose UI for the home screen's content-cards carousel: the view-model overload collects the
 * carousel state, converts it into a ContentCardCarouselState and hands it to
 * HomeContentCardsCarousel. That composable fades the block in or out by isVisible and, inside,
 * shows a shimmer skeleton while isLoading, otherwise the real carousel. Click and view callbacks
 * are passed through unchanged.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flags5.toCardState
import app.persistent.toPersistentList
import com.alrato.groceries.features.home.fragments.HomeFragmentViewModel
import com.alrato.ui.utils.StringContent
import androidx.compose.ui.Modifier
import app.contentcards.ContentCardCarouselState
import contentcards.ContentCardsCarousel
import ui.shared.ShimmerContainer

@Composable
private fun ContentCardsSkeletonView() {
    // The skeleton's column content comes from the shared shimmerComposable, so the loading layout
    // is defined outside this file.
    ShimmerContainer { Column(content = HomeContentCardsCarouselComposables.shimmerComposable) }
}

@Composable
fun HomeContentCardsCarousel(
    viewState: ContentCardCarouselState,
    modifier: Modifier = Modifier,
    getImageUrl: (imageId: String, width: Int, height: Int) -> String,
    onContentCardClick: (url: String, label: String, position: Int) -> Unit,
    onContentCardView: (label: String, position: Int) -> Unit,
) {
    AnimatedVisibility(
        visible = viewState.isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Loading is checked only inside the visible block, so a hidden carousel draws neither the
        // skeleton nor the cards.
        if (viewState.isLoading) {
            ContentCardsSkeletonView()
        } else {
            // The named viewState argument selects the state-taking carousel, not the view-model
            // overload below; the modifier reaches only this branch.
            ContentCardsCarousel(
                viewState = viewState,
                modifier = modifier,
                getImageUrl = getImageUrl,
                onContentCardClick = onContentCardClick,
                onContentCardView = onContentCardView,
            )
        }
    }
}

/**
 * The home tab's carousel: draws the view model's content cards state. A card click reports the
 * card's heading as the module name, then its deep link and position.
 */
@Composable
internal fun ContentCardsCarousel(
    viewModel: HomeFragmentViewModel,
    onCardClick: (moduleName: String, deepLink: String, index: Int) -> Unit,
    onCardViewed: (moduleName: String, index: Int) -> Unit,
) {
    // Collection follows the lifecycle, and each new emitted state recomposes this function.
    val state by viewModel.cardsCarouselState().collectAsStateWithLifecycle()
    // An empty title becomes null instead of an empty Text, e.g. "" gives null while "Deals" gives
    // StringContent.Text("Deals"); each card is converted with toCardState.
    HomeContentCardsCarousel(
        ContentCardCarouselState(
            id = state.id,
            isLoading = state.isLoading,
            isVisible = state.isVisible,
            title = state.title.takeIf { it.isNotEmpty() }?.let { StringContent.Text(it) },
            cards = state.cards.map { it.toCardState() }.toPersistentList(),
        ),
        getImageUrl = viewModel::contentImageUrl,
        onContentCardClick = onCardClick,
        onContentCardView = onCardViewed,
    )
}
