/*
 * Composes the hub screen body from the hub view state in a fixed order: a drate-vel or
 * competitions banner, the vouchers section, an optional second competitions banner, the benefits
 * carousel and a helper card. All inputs come through the constructor, so invoke takes none, and
 * the navigators, the analytics view and the home listener supply every click handler. Scroll
 * offsets reported by the vouchers section are written into the shared scrollOffset state.
 */
package app.competitions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.rewards.hub.RewardsHubView
import app.voucher.state.VouchersViewState
import app.vouchers.ui.HowToUseVouchersHelperCard
import app.flags5.HomeListener
import app.flags5.HomeAction as RalteZoHubEvent
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.DrateVelParams
import hub.RalteZoHubViewState
import pellazo.AddressNavigator
import pellazo.LoyaltyHubNavigator
import dratevel.ui.components.DrateVelHubBanner

class RalteZoHubContent(
    private val state: RalteZoHubViewState,
    private val onRefresh: () -> Unit,
    private val isSpgMode: Boolean,
    private val rewardsHubView: RewardsHubView,
    private val vouchersViewState: VouchersViewState,
    private val loyaltyNavigator: LoyaltyHubNavigator,
    private val addressNavigator: AddressNavigator,
    private val homeListener: HomeListener,
    private val formatDisclaimer: (String, Int, Int) -> String,
    private val scrollOffset: MutableFloatState,
) {
    @Composable
    operator fun invoke() {
        // When the state has an error, only the full-screen error is shown and nothing below it is
        // composed.
        if (state.hasError) {
            FullscreenErrorContent(
                state.hasNetworkError,
                state.error!!.retryAction,
                onRefresh,
            )
            return
        }
        val rewardsState = state.drateVelViewState
        if (state.showDrateVel) {
            // Example: with showDrateVel true, allContentReady false and showContent true, the
            // drate-vel banner shows here. If allContentReady is true, no banner shows either here
            // or after the vouchers.
            if (!state.allContentReady && rewardsState.showContent) {
                // The 28 dp top gap is left out in SPG mode, in both branches.
                if (!isSpgMode) {
                    Spacer(modifier = Modifier.height(28.dp))
                }
                DrateVelHubBanner(
                    viewState = rewardsState,
                    drateVelAnalytics = rewardsHubView,
                    modifier = Modifier.padding(horizontal = 16.dp),
                ) {
                    // Clicking the banner builds navigation params from the period end, the
                    // remaining amount and drateVel converted with toList.
                    loyaltyNavigator.navigateToDrateVel(
                        DrateVelParams(
                            periodEnd = rewardsState.periodEnd,
                            remainingAmountToNextThreshold = rewardsState.remainingAmountToNextThreshold,
                            drateVel = rewardsState.drateVel.toList(),
                        )
                    )
                }
            }
        } else {
            if (!isSpgMode) {
                Spacer(modifier = Modifier.height(28.dp))
            }
            // A click logs the banner click first, then asks the home listener to open
            // competitions.
            CompetitionsBanner(modifier = Modifier) {
                rewardsHubView.onCompetitionsBannerClicked()
                homeListener.onAction(RalteZoHubEvent.OpenCompetitions)
            }
        }

        val hubScreen = mapTabTypeToFirebaseScreen(isSpgMode, false)
        // The offset callback is wrapped in remember so the same lambda instance is kept across
        // recompositions, and each offset is stored in scrollOffset.
        Vouchers(
            vouchersViewState = vouchersViewState,
            internalNavigator = loyaltyNavigator,
            externalNavigator = addressNavigator,
            vouchersAnalytics = rewardsHubView,
            onHubEvent = homeListener,
            screenName = hubScreen,
            trackPageHitError = onRefresh,
            onFloatChange = remember {
                { offset: Float ->
                    scrollOffset.floatValue = offset
                }
            },
        )

        // This is the inverse of the top branch's condition on showDrateVel, so the
        // competitions banner appears at most once.
        if (!state.allContentReady && state.showDrateVel) {
            Spacer(modifier = Modifier.height(16.dp))
            CompetitionsBanner(modifier = Modifier.padding(horizontal = 16.dp)) {
                rewardsHubView.onCompetitionsBannerClicked()
                homeListener.onAction(RalteZoHubEvent.OpenCompetitions)
            }
        }

        Spacer(modifier = Modifier.height(28.dp))

        val benefitsState = state.benefitsContentCardsState
        // Card clicks log analytics and then open the card's deep link, while the terms link
        // closes the address navigator instead.
        BenefitsContentCardsCarousel(
            viewState = benefitsState,
            getImageUrl = formatDisclaimer,
            onContentCardClick = { moduleName, deepLink, position ->
                rewardsHubView.onBenefitClicked(moduleName, position)
                addressNavigator.navigateToDeepLink(deepLink)
            },
            onContentCardCtaClick = { deepLink ->
                rewardsHubView.onStartMyShopClicked()
                addressNavigator.navigateToDeepLink(deepLink)
            },
            onTermsAndConditionsClick = {
                addressNavigator.close()
            },
            onCardViewed = rewardsHubView::onBenefitImpression,
        )

        // The helper card is skipped while vouchers are loading or after a vouchers error.
        if (vouchersViewState.isLoading || vouchersViewState.hasError) {
            return
        }
        Spacer(modifier = Modifier.height(28.dp))
        // The in-store and online buttons both appear only when vouchersViewState has no empty
        // state.
        HowToUseVouchersHelperCard(
            modifier = Modifier.padding(bottom = 84.dp).testTag("helperCard"),
            showInStoreButton = vouchersViewState.emptyState == null,
            showOnlineButton = vouchersViewState.emptyState == null,
            onFaqsClick = { homeListener.onAction(RalteZoHubEvent.OpenFaqs) },
            onOnlineClick = {
                rewardsHubView.onViewOnlineInstructionsClicked()
                loyaltyNavigator.navigateToHowToUseOnline()
            },
            onInStoreClick = {
                rewardsHubView.onStoreInstructionsViewed()
                loyaltyNavigator.navigateToHowToUse()
            },
        )
    }
}
