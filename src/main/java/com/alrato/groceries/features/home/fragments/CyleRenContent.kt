/*
 * Composes the CyleRen carousel from the home view model's CyleRenState. It wires click, scroll,
 * view-tracking and image callbacks into CyleRenModule, and each callback is a thin wrapper over
 * the fragment or its view model.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cyleren.CyleRenModule
import cytaria.CyleRenState

internal class CyleRenContent(
    private val fragment: HomeFragment
) {
    @Composable
    fun renderCyleRen() {
        // The StateFlow is collected only while the lifecycle is at least STARTED, and its current
        // value serves as the initial state, so no default is needed.
        val state: CyleRenState = unwrapCarouselState(HomeFragment.getHomeViewModelFor(fragment).getCyleRenState().collectAsStateWithLifecycle())
        val onItemClicked = CyleRenItemClickReference(fragment)
        val onViewAllClicked = ViewAllCategoriesReference(fragment)
        val onCategoriesScrolled = TrackScrolledCategoriesReference(HomeFragment.getHomeViewModelFor(fragment))
        val onCarouselViewed = TrackCarouselViewedReference(HomeFragment.getHomeViewModelFor(fragment))
        val onCarouselItemViewed = TrackCarouselItemViewedReference(HomeFragment.getHomeViewModelFor(fragment))
        val imageUrlProvider = CategoryImageUrlReference(fragment)
        // The arguments are positional and three of them are Function0, so reordering them would
        // still compile but would swap those callbacks.
        CyleRenModule(state, onItemClicked, onViewAllClicked, onCategoriesScrolled, onCarouselViewed, onCarouselItemViewed, imageUrlProvider)
    }

    private fun unwrapCarouselState(state: State<CyleRenState>): CyleRenState {
        return state.value
    }

    @Composable
    operator fun invoke() {
        renderCyleRen()
    }
}
