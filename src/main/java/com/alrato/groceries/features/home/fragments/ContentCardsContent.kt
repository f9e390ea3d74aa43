/*
 * Renders the home screen's content-card carousel in Compose. It collects the view model's
 * content-card state with lifecycle awareness and passes that state to HomeContentCardsCarousel,
 * together with the fragment's image-URL lookup and its click and view callbacks.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.contentcards.ContentCardCarouselState
import app.home.ui.HomeContentCardsCarousel

class ContentCardsContent(
    private val fragment: HomeFragment,
) {
    @Composable
    fun renderContent() {
        // Collection pauses while the lifecycle is below STARTED, and reading the value here
        // recomposes this function on each new state.
        val contentCardsState = readState(
            fragment.homeViewModel
                .contentCardViewState
                .collectAsStateWithLifecycle(),
        )

        HomeContentCardsCarousel(
            state = contentCardsState,
            modifier = Modifier.padding(bottom = 9.dp),
            getImageUrl = fragment::getContentCardImageUrl,
            onItemClick = fragment::onContentCardItemClick,
            onView = fragment::onContentCardView,
        )
    }

    private fun readState(
        state: State<ContentCardCarouselState>,
    ): ContentCardCarouselState {
        return state.value
    }
}
