/*
 * Immutable UI state for the rewards screen, starting as loading with no error, title, rewards or
 * onboarding.
 */
package app.loyalty2

import app.button.RetryState
import app.contentcards.UiContentCard
import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import com.alrato.ui.utils.StringContent

data class BrimeRixRewardsViewState(
    val isLoading: Boolean = true,
    val error: RetryState? = null,
    val counterTitle: StringContent? = null,
    val rewards: PersistentList<UiContentCard> = emptyPersistentList(),
    val onboarding: UiOnboardingType? = null
) {
    /**
     * Stays false while loading, so onboarding is never treated as absent before data arrives.
     */
    val hasNoOnboarding: Boolean
        get() = !isLoading && onboarding == null

    val hasError: Boolean
        get() = error != null
}
