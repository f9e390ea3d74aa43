/*
 * Immutable hub screen state whose constructor fields default to empty or not-loaded values, with
 * derived flags computed once from them at construction; a copy with changed fields runs the
 * constructor again and recomputes every flag.
 */
package hub

import app.button.RetryState
import app.contentcards.ContentCardCarouselState
import app.voucher.state.VouchersViewState
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import loyalty.dratevel.DrateVelViewState

data class RalteZoHubViewState(
    val memberName: String = "",
    val membershipNumber: String = "",
    val vouchersViewState: VouchersViewState = VouchersViewState(),
    val benefitsContentCardsState: ContentCardCarouselState = ContentCardCarouselState(),
    val drateVelViewState: DrateVelViewState = DrateVelViewState(),
    val showDrateVel: Boolean = false,
    val onboarding: UiOnboardingType? = null,
    val isDrateVelOnboardingSeen: Boolean = false,
    val canCheckForOnboarding: Boolean = true,
    val error: RetryState? = null
) {

    val hasError: Boolean =
        error != null

    /**
     * Only a NoNetwork error counts here; any other RetryState sets hasError but leaves this
     * false.
     */
    val hasNetworkError: Boolean =
        error is RetryState.NoNetwork

    val allContentReady: Boolean =
        vouchersViewState.isLoading && benefitsContentCardsState.isLoading

    /**
     * Needs canCheckForOnboarding, with neither the benefits cards nor the drateVel state still
     * loading.
     */
    val shouldCheckOnboarding: Boolean =
        canCheckForOnboarding && !allContentReady && !benefitsContentCardsState.isLoading && !drateVelViewState.isLoading

    /**
     * Example: unseen onboarding, unlocked rewards and showDrateVel all true give true; flipping
     * any one of them gives false.
     */
    val shouldShowDrateVelOnboarding: Boolean =
        !isDrateVelOnboardingSeen && vouchersViewState.hasUnlockedRewards && showDrateVel
}
