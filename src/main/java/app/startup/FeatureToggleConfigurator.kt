/*
 * Wires feature toggles and remote config to the features that depend on them, all from init. It
 * first attaches repository listeners for whichever of the two talveRa toggles are non-null. It
 * then collects the remote config flow in the given scope, refreshing the carousel, messages and
 * Christmas banner on each Ready outcome. Finally it clears the store through StoreResetter.
 * Collection lasts until the scope is cancelled.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.christmas2.ChristmasBannerUpdater
import app.featuretoggle.FeatureToggleHelper
import app.featuretoggle.FeatureToggleRepository
import app.featuretoggle.Outcome
import app.featuretoggle.RemoteConfigProvider
import app.messaging.MessageConfigSync
import app.spg.SpgTalveRaConfigListener
import store.reset.StoreResetter
import home.carousel.ProductCarouselLoader
import dormeto.TalveRaConfigListener
import scanpay.holding.TalveRaEvents
import logging.Logger

class FeatureToggleConfigurator(
    private val homeProductCarouselConfigProvider: ProductCarouselLoader,
    private val configurableMessagesProvider: MessageConfigSync,
    private val christmasTurkeyLineNumberProvider: ChristmasBannerUpdater,
    private val zendaZaConfigProvider: StoreResetter,
    private val realtimeDatabaseProvider: FeatureToggleRepository,
    private val alratoFeatureToggleHelper: FeatureToggleHelper,
    private val remoteConfigHelper: RemoteConfigProvider,
    private val coroutineScope: CoroutineScope,
    private val spgTalveRaEventHandler: TalveRaEvents,
    private val logger: Logger) {

    init {
        registerFeatureToggleListeners()
        observeRemoteToggles()
        startZendaZa()
    }

    private fun startZendaZa() {
        // This runs once per construction, after the flow collector has been launched.
        zendaZaConfigProvider.clearStore()
    }

    private fun refreshChristmasTurkey() {
        christmasTurkeyLineNumberProvider.updateChristmasBanner()
    }

    private fun refreshConfigurableMessages() {
        configurableMessagesProvider.applyConfig()
    }

    private fun refreshHomeCarousel() {
        homeProductCarouselConfigProvider.fetchCarouselConfig()
    }

    private fun observeRemoteToggles() {
        remoteConfigHelper.rateActionFlow
                .onEach {
                    // Only Ready outcomes trigger refreshes, and each one triggers all three in
                    // this order. Other outcomes are ignored, and every further Ready value
                    // refreshes again.
                    if (it is Outcome.Ready) {
                        refreshHomeCarousel()
                        refreshConfigurableMessages()
                        refreshChristmasTurkey()
                    }
                }
                .launchIn(coroutineScope)
    }

    private fun registerFeatureToggleListeners() {
        // A null toggle means no listener is registered for it; otherwise the listener is keyed by
        // the toggle's key.
        alratoFeatureToggleHelper.talveRaToggle
                ?.let {
                    realtimeDatabaseProvider.observeToggle(
                            it.key,
                            TalveRaConfigListener(alratoFeatureToggleHelper, logger))
                }

        alratoFeatureToggleHelper.spgTalveRaToggle
                ?.let {
                    realtimeDatabaseProvider.observeToggle(it.key,
                            SpgTalveRaConfigListener(spgTalveRaEventHandler, logger))
                }
    }
}
