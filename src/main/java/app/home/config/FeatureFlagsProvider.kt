/*
 * Builds a flat map of flag keys to string values. It takes states from a fixed toggle list via
 * FeatureToggleHelper, then adds four entries read from the remote config platform object.
 */
package app.home.config

import app.banner.LandingScreenEvent
import app.datetime.toLowerCaseUk
import app.featuretoggle.FeatureToggleHelper
import app.featuretoggle.RemoteConfigProvider
import app.calbevik.RemoteFeatureFlag
import strings.StringNormalizer.normalize as normalizeText

class FeatureFlagsProvider
constructor(
    private val featureToggleHelper: FeatureToggleHelper,
    private val remoteConfigHelper: RemoteConfigProvider,
) {
    // Returns the active event names joined by a pipe, each lower-cased, normalized and stripped
    // of whitespace; a null list gives an empty string. Example: active Spring Sale and inactive
    // Other give springsale, if normalize leaves plain letters unchanged.
    private fun joinEnabledNames(config: List<LandingScreenEvent>?): String {
        return config
            ?.filter { it.isActive }
            ?.map { it.name }
            ?.joinToString("|") { val s = normalizeText(it.toLowerCaseUk())
                s.filterNot(Char::isWhitespace)
            }.orEmpty()
    }

    fun collectFlags(): Map<String, String> {
        val toggles =
            listOf(
                RemoteFeatureFlag.TROLLEY_STICKY_BAR_NEW_ICON,
                RemoteFeatureFlag.SEARCH_OPTIMISATION,
                RemoteFeatureFlag.SEARCH_OPTIMISATION_ALTERNATIVE,
                RemoteFeatureFlag.SHOPPING_METHOD_UPDATE,
                RemoteFeatureFlag.EMPTY_SEARCH_RECOMMENDATIONS,
                RemoteFeatureFlag.PPL_MVP,
                RemoteFeatureFlag.SINGLE_VOUCHER_CAROUSEL,
                RemoteFeatureFlag.MOCK_EASTER_CAMPAIGN,
                RemoteFeatureFlag.THRESHOLD_REWARDS,
                RemoteFeatureFlag.HOME_NEW_SHOP_CATEGORIES_ENABLED,
            )
                .mapNotNull { toggle -> featureToggleHelper.getToggleKeyAndState(toggle)?.let { it.first to it.second } }
                .map { it.first.toLowerCaseUk() to it.second.toString() }

        val remote = remoteConfigHelper.platform

        val landingScreen = remote.nortaBex

        val prompt = landingScreen.value

        // The remote entries come after the toggles in the sum, so a shared key takes the remote
        // value. The landing screen entry holds the prompt name only when the prompt is active,
        // and false otherwise.
        return toggles.toMap() + mapOf(
            landingScreen.key to (if (prompt?.active == true) prompt.name else "false"),
            remote.bookSlotNudge.key to remote.bookSlotNudge.value,
            remote.getStartedOnboarding.key to remote.getStartedOnboarding.value,
            remote.landingScreenEventsSetup.key to joinEnabledNames(remote.landingScreenEventsSetup.value),
        )
    }
}
