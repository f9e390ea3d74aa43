/*
 * Builds each new LoyaltyHubViewState by copying the current one with a few fields changed, and
 * never mutates the state it receives. Voucher and DrateVel sub-states are delegated to
 * VoucherStateReducer and DrateVelStateMapper, while member details, content cards, onboarding and
 * error are set directly. Callers pass each returned state into the next call. withDrateVelShown
 * puts the content cards into loading and re-enables the onboarding check; later, withContentCards
 * or collapseDrateVel ends that loading.
 */
package app.flags5

import app.resources3.R.color as BrandColor
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import com.alrato.sdk.domain.core.content.ContentCard
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.ui.utils.StringContent
import app.contentcards.UiContentCard
import hub.RalteZoHubViewState as LoyaltyHubViewState
import app.persistent.toPersistentList
import app.button.RetryState
import app.rewards.model.SpendProgress
import loyalty.dratevel.presentation.DrateVelStateMapper
import app.voucher.state.VouchersViewState
import app.voucher.ui.VoucherStateReducer

class HomeStateReducer(
    private val vouchersViewStateProvider: VoucherStateReducer,
    private val drateVelViewStateProvider: DrateVelStateMapper,
) {

    /**
     * Vouchers start from the voucher reducer's initial state with false; every other field takes
     * the view state's defaults.
     */
    fun initialState(showDrateVel: Boolean): LoyaltyHubViewState =
        LoyaltyHubViewState(
            vouchersViewState = vouchersViewStateProvider.initialState(false),
            showDrateVel = showDrateVel,
        )

    fun withMemberDetails(
        currentState: LoyaltyHubViewState,
        memberName: String,
        membershipNumber: String,
    ): LoyaltyHubViewState = currentState.copy(
        memberName = memberName,
        membershipNumber = membershipNumber,
    )

    /**
     * Picks a fullscreen error only when the vouchers finished with an error and the content cards
     * are idle. For example, isLoading=false and hasError=true, with cards neither loading nor
     * visible, sets error. The same vouchers with cards still visible are stored as
     * vouchersViewState instead. The retry lambda is handed to RetryState unchanged.
     */
    fun withVouchers(
        currentState: LoyaltyHubViewState,
        vouchersState: VouchersViewState,
        fullscreenErrorRetryAction: () -> Unit
    ): LoyaltyHubViewState =
        if (shouldShowFullscreenError(vouchersState) && isIdle(currentState)) {
            // In this branch the incoming vouchersState is not stored; only error changes.
            currentState.copy(
                error = RetryState.create(!vouchersState.isErrorOfSubtype, fullscreenErrorRetryAction),
            )
        } else currentState.copy(
            vouchersViewState = vouchersState,
        )

    /**
     * Hides the content cards and stops their loading, which leaves them idle, so a later voucher
     * error in withVouchers can become fullscreen.
     */
    fun collapseDrateVel(currentState: LoyaltyHubViewState): LoyaltyHubViewState =
        currentState.copy(
            benefitsContentCardsState = currentState.benefitsContentCardsState.copy(
                isLoading = false,
                isVisible = false,
            ),
        )

    /**
     * Marks the cards loaded and visible, wraps the carousel title as plain text, and keeps the
     * cards in carousel order.
     */
    fun withContentCards(
        currentState: LoyaltyHubViewState,
        contentCardCarousel: ContentCardCarousel,
    ): LoyaltyHubViewState =
        currentState.copy(
            benefitsContentCardsState = currentState.benefitsContentCardsState.copy(
                isLoading = false,
                isVisible = true,
                title = StringContent.Text(contentCardCarousel.title),
                cards = contentCardCarousel.contentCards.map { it.toCardState() }.toPersistentList(),
            ),
        )

    fun withDrateVel(
        currentState: LoyaltyHubViewState,
        drateVel: SpendProgress,
    ): LoyaltyHubViewState =
        currentState.copy(
            drateVelViewState = drateVelViewStateProvider.withRewards(
                currentState = currentState.drateVelViewState,
                drateVel = drateVel,
            ),
        )

    fun withDrateVelState(
        currentState: LoyaltyHubViewState,
        isNetworkAvailable: Boolean,
        retryAction: () -> Unit
    ): LoyaltyHubViewState =
        currentState.copy(
            drateVelViewState = drateVelViewStateProvider.withNetworkError(
                currentState.drateVelViewState,
                isNetworkAvailable,
                retryAction
            ),
        )

    // The content cards are neither loading nor shown
    private fun isIdle(currentState: LoyaltyHubViewState): Boolean {
        return !currentState.benefitsContentCardsState.isLoading && !currentState.benefitsContentCardsState.isVisible
    }

    // The vouchers finished loading with an error
    private fun shouldShowFullscreenError(vouchersState: VouchersViewState): Boolean {
        return !vouchersState.isLoading && vouchersState.hasError
    }

    /**
     * The type is stored only while shouldCheckOnboarding is true, and canCheckForOnboarding is
     * then set false. Otherwise the same state object is returned untouched.
     */
    fun withOnboarding(currentState: LoyaltyHubViewState, onboardingType: UiOnboardingType) =
        if (currentState.shouldCheckOnboarding) {
            currentState.copy(
                onboarding = onboardingType,
                canCheckForOnboarding = false
            )
        } else currentState

    fun withDrateVelShown(
        currentState: LoyaltyHubViewState,
        showDrateVel: Boolean,
    ): LoyaltyHubViewState {
        // Sets vouchers refreshing and cards loading and visible in one copy. Setting
        // canCheckForOnboarding to true re-arms withOnboarding.
        return currentState.copy(
            vouchersViewState = vouchersViewStateProvider.withRefreshing(currentState.vouchersViewState),
            benefitsContentCardsState = currentState.benefitsContentCardsState.copy(
                isLoading = true,
                isVisible = true,
            ),
            showDrateVel = showDrateVel,
            canCheckForOnboarding = true
        )
    }

    /**
     * Keeps the existing DrateVel state and lets the mapper mark it loading. By contrast,
     * withDrateVelLoading replaces it with the mapper's empty state.
     */
    fun withDrateVelCleared(currentState: LoyaltyHubViewState): LoyaltyHubViewState =
        currentState.copy(
            drateVelViewState = drateVelViewStateProvider.withLoading(currentState.drateVelViewState),
        )

    fun withSeen(currentState: LoyaltyHubViewState, isSeen: Boolean): LoyaltyHubViewState =
        currentState.copy(isDrateVelOnboardingSeen = isSeen)

    fun withDrateVelLoading(
        currentState: LoyaltyHubViewState,
    ): LoyaltyHubViewState =
        currentState.copy(
            drateVelViewState = drateVelViewStateProvider.emptyState(),
        )

    /**
     * Replaces the DrateVel sub-state with the mapper's default state.
     */
    fun withDrateVelHidden(currentState: LoyaltyHubViewState): LoyaltyHubViewState =
        currentState.copy(
            drateVelViewState = drateVelViewStateProvider.defaultState(),
        )

    /**
     * Resets onboarding to null and copies every other field unchanged.
     */
    fun withoutError(currentState: LoyaltyHubViewState): LoyaltyHubViewState = currentState.copy(
        onboarding = null,
    )
}

/**
 * Maps one content card field by field. A null analyticsPromoName becomes an empty string, and the
 * fallback image is the brand wGrey colour resource.
 */
internal fun ContentCard.toCardState(): UiContentCard {
    return UiContentCard(
        imageUrl = imageUrl,
        heading = heading,
        subtitle = subtitle,
        ctaText = ctaLabel,
        deepLink = ctaUrl,
        analyticsPromoName = analyticsPromoName.orEmpty(),
        imageFallbackDrawable = BrandColor.wGrey,
        offerHeading = offerHeading,
    )
}
