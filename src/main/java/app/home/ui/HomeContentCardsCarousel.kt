package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contentcards.ContentCardCarouselState
import contentcards.ContentCardsCarousel
import ui.shared.ShimmerContainer

@Composable
private fun ContentCardsSkeletonView() {
    ShimmerContainer(
        shimmerComposable = HomeContentCardsCarouselComposables.getShimmerComposable(),
    )
}

@Composable
fun HomeContentCardsCarousel(
    viewState: ContentCardCarouselState,
    modifier: Modifier = Modifier,
    getImageUrl: (imageId: String, width: Int, height: Int) -> String?,
    onContentCardClick: (url: String?, label: String, position: Int) -> Unit,
    onContentCardView: (label: String, position: Int) -> Unit,
) {
    // isVisible() alone decides whether the block fades in or out, skeleton or carousel alike.
    AnimatedVisibility(
        visible = viewState.isVisible(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // While loading, a shimmer placeholder takes the carousel's place inside the same fade.
        if (viewState.isLoading) {
            ContentCardsSkeletonView()
        } else {
            // The caller's modifier is applied only here, so the skeleton does not receive it.
            ContentCardsCarousel(
                carouselState = viewState,
                modifier = modifier,
                getImageUrl = getImageUrl,
                onContentCardClick = onContentCardClick,
                onContentCardViewed = onContentCardView,
            )
        }
    }
}
