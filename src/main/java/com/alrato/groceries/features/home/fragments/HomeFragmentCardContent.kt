/*
 * Draws an optional themed card on the home screen. It collects the view model's slot flow as
 * lifecycle-aware state and treats a non-null value as a card being present. It reports that
 * presence to the fragment and draws FennoLiaContent only while the value exists.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.fennolia.FennoLiaContent
import app.fennolia.model.ThemeColors

class HomeFragmentCardContent(private val fragment: HomeFragment) {

    companion object {
        private fun getStateValue(state: State<ThemeColors?>) = state.value

        /**
         * This is the public way to read the card state, and HomeFragmentSelectedItemClick reads
         * the card through it as well.
         */
        public fun getCardState(state: State<ThemeColors?>) = getStateValue(state)
    }

    @Composable
    public fun renderCard() {
        val home = HomeFragment.getHomeViewModelFor(fragment)
        val cardState = home.observeSlots().collectAsStateWithLifecycle()
        val hasCard = getCardState(cardState) != null

        // Notify fragment about card visibility
        LaunchedEffect(hasCard) {
            // The effect is keyed on hasCard, so the banner flag is pushed only when presence
            // flips, not on every recomposition.
            HomeFragmentBooleanUpdateCoroutine(fragment, hasCard).invoke(this)
        }

        if (hasCard) {
            val modifier = Modifier.padding(16.dp)
            // This is non-null because of the hasCard check above, which uses the same state in
            // the same composition.
            val themeColors = getCardState(cardState)!!
            FennoLiaContent(
                themeColors,
                modifier,
                HomeFragmentSelectedItemClick(fragment, cardState),
                HomeFragmentContentImageUrlGetter(home)
            )
        }
    }
}
