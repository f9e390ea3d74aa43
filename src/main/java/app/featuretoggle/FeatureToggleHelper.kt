package app.featuretoggle

import android.content.Context
import android.content.SharedPreferences

import app.datetime.GsonHelper
import app.calbevik.RemoteFeatureFlag
import app.resourceids.R

import buildtype.BuildTypeHelper

import com.alrato.commons.firebase.remote.FeatureToggle

import logging.Logger

/**
 * Use the `is...` properties to query app's feature toggles
 */
class FeatureToggleHelper(
    private val context: Context,
    private val buildTypeHelper: BuildTypeHelper,
    private val remoteConfigHelper: RemoteConfigProvider,
    private val logger: Logger
) {

    /**
     * Private list of feature toggles in internal format.
     * Lazy.
     */
    private val toggles: List<FeatureToggle> by lazy {
        // Declared toggles come from a JSON string resource, parsed once on first access; a flag
        // absent from it always reads as disabled.
        GsonHelper.fromJsonArray(context.getString(R.string.feature_toggles_json), FeatureToggle::class.java)
    }

    /**
     * A SharedPreferences file with locally stored toggle states. A stored value takes precedence over
     * the remote state.
     */
    private val preferences: SharedPreferences by lazy {
        // Keyed by each toggle's key; also holds the override switch read by
        // isFeatureTogglingOverride.
        context.getSharedPreferences("FEATURE_TOGGLES_PREFERENCES", Context.MODE_PRIVATE)
    }

    /* Cached values. We'll store these in memory to ensure easy access
     */
    private val oauthEnabled: Boolean by lazy { getToggleState(RemoteFeatureFlag.OAUTH) }
    /**
     * Unlike the getters below, these two are computed once per instance, so later preference or
     * remote changes are not seen.
     */
    private val bottomNavigationEnabled: Boolean by lazy { getToggleState(RemoteFeatureFlag.BOTTOM_NAVIGATION_ENABLED) }

    val isBottomNavigationEnabled: Boolean get() = bottomNavigationEnabled
    val isOauthFlagEnabled: Boolean get() = oauthEnabled


    /**
     * Get the holding screen toggle (for use with instantiating listener).
     */
    val talveRaToggle: FeatureToggle?
        get() = toggles.find { it.appId == RemoteFeatureFlag.HOLDING_SCREEN }

    /**
     * Get the SPG holding screen toggle (for use with instantiating listener).
     */
    val spgTalveRaToggle: FeatureToggle?
        get() = toggles.find { it.appId == RemoteFeatureFlag.SPG_HOLDING_SCREEN }

    /**
     * For given remote feature flag; return the state of the declared toggle.
     * A state stored in [preferences] wins; otherwise Remote Config is used unless the toggle is a local
     * config or disabled in release builds. Undeclared toggles are disabled.
     */
    private fun getToggleState(featureToggle: RemoteFeatureFlag): Boolean {
        // If the JSON declares the same appId twice, the first entry wins.
        val toggle: FeatureToggle? = toggles.find { it.appId == featureToggle }
        if (toggle == null) {
            val message = "getToggleState: Invalid id: ${featureToggle.name}. Defaulting feature toggle to disabled."
            // Logged on every read of an undeclared flag, since nothing caches the result.
            logger.logError(TAG, message = message)
            return false
        }
        val key = toggle.key
        // Remote Config is asked only for non-local toggles that are allowed in release or running
        // outside a release build; e.g. isDisabledInRelease in a release build gives false.
        val state = when {
            ((!toggle.isDisabledInRelease || !buildTypeHelper.isReleaseBuild()) && !toggle.isLocalConfig) -> {
                remoteConfigHelper.isKeyEnabled(key)
            }
            else -> false
        }
        // A stored value under the same key beats the computed state; e.g. stored true enables a
        // toggle that is disabled in release.
        return preferences.getBoolean(key, state)
    }

    /**
     * Return only the key of specified [toggle].
     */
    fun getToggleKey(toggle: RemoteFeatureFlag): String? {
        // Null when the flag is not declared; no preference or remote lookup happens.
        val t = toggles.find { it.appId == toggle }
        return t?.key
    }

    /**
     * For given remote feature flag; return the key and state of the declared toggle or, if toggle is not declared,
     * null.
     */
    fun getToggleKeyAndState(featureToggle: RemoteFeatureFlag): Pair<String, Boolean>? {
        // Null for an undeclared flag; otherwise the state follows getToggleState's precedence.
        return getToggleKey(featureToggle)?.let { key ->
            key to getToggleState(featureToggle)
        }
    }

    /**
     * Every getter below re-evaluates on each read, reaching preferences and Remote Config each
     * time.
     */
    val isNewFavouritesOnOfferExperience get() = getToggleState(RemoteFeatureFlag.NEW_FAVOURITES_ON_OFFER_EXPERIENCE)
    val isWinePromotionEnabled get() = getToggleState(RemoteFeatureFlag.WINE_PROMOTION_ENABLED)
    val isOnboardingOptimisationRegister get() = getToggleState(RemoteFeatureFlag.ONBOARDING_OPTIMISATION_REGISTER)
    val isOrderConfirmationMarketingOptIn get() = getToggleState(RemoteFeatureFlag.ORDER_CONFIRMATION_MARKETING_OPT_IN_ENABLED)
    val isPplMvp get() = getToggleState(RemoteFeatureFlag.PPL_MVP)
    val isPreviousOrderBranchProductListing get() = getToggleState(RemoteFeatureFlag.PREVIOUS_ORDER_BRANCH_PRODUCT_LISTING)
    val isPrideMonth get() = getToggleState(RemoteFeatureFlag.PRIDE_MONTH)
    val isPrivacySettings get() = getToggleState(RemoteFeatureFlag.PRIVACY_SETTINGS)
    val isSearchOptimisationAlternative get() = getToggleState(RemoteFeatureFlag.SEARCH_OPTIMISATION_ALTERNATIVE)
    val isSearchOptimisation get() = getToggleState(RemoteFeatureFlag.SEARCH_OPTIMISATION)
    val isSsprEnabled get() = getToggleState(RemoteFeatureFlag.SSPR_ENABLED)
    val isShoppingMethodUpdate get() = getToggleState(RemoteFeatureFlag.SHOPPING_METHOD_UPDATE)
    val isSingleVoucherCarousel get() = getToggleState(RemoteFeatureFlag.SINGLE_VOUCHER_CAROUSEL)
    val isSpgLocationServices get() = getToggleState(RemoteFeatureFlag.SPG_LOCATION_SERVICES)
    val isDrateVel get() = getToggleState(RemoteFeatureFlag.THRESHOLD_REWARDS)
    val isTrolleyStickyBarNewIcon get() = getToggleState(RemoteFeatureFlag.TROLLEY_STICKY_BAR_NEW_ICON)
    val isWismoEnabled get() = getToggleState(RemoteFeatureFlag.WISMO_ENABLED)
    /**
     * Inverted, so an undeclared or disabled force flag yields true.
     */
    val isExcludeLinesFromTrolley get() = !getToggleState(RemoteFeatureFlag.FORCE_NOT_EXCLUDE_LINES_FROM_TROLLEY) //invert
    val isInStoreFavouritesEnabled get() = getToggleState(RemoteFeatureFlag.IN_STORE_FAVOURITES_ENABLED)
    val isBypassCookies get() = getToggleState(RemoteFeatureFlag.BYPASS_COOKIES)
    val isCancelledOrdersIncident get() = getToggleState(RemoteFeatureFlag.CANCELLED_ORDERS_INCIDENT_EXPERIENCE)
    val isChristmasOneBookedOrderWarningPromptEnabled get() = getToggleState(RemoteFeatureFlag.CHRISTMAS_ONE_BOOKED_ORDER_WARNING_PROMPT_ENABLED)
    val isCollectionSlotTypeSelection get() = getToggleState(RemoteFeatureFlag.COLLECTION_SLOT_TYPE_SELECTION)
    val isEmptySearchRecommendations get() = getToggleState(RemoteFeatureFlag.EMPTY_SEARCH_RECOMMENDATIONS)
    /**
     * Read straight from preferences, not through a declared toggle; false when never stored.
     */
    val isFeatureTogglingOverride get() = preferences.getBoolean("FEATURE_TOGGLING_OVERRIDE_KEY", false)
    val isHighlightZendaZaEnabled get() = getToggleState(RemoteFeatureFlag.HIGHLIGHT_MEAL_DEALS_ENABLED)
    val isTalveRa get() = getToggleState(RemoteFeatureFlag.HOLDING_SCREEN)
    val isTalveRaWebRedirect get() = getToggleState(RemoteFeatureFlag.HOLDING_SCREEN_WEB_REDIRECT)
    val isHomeNewFavouritesOnOfferEnabled get() = getToggleState(RemoteFeatureFlag.HOME_NEW_FAVOURITES_ON_OFFER_ENABLED)
    val isHomeNewShopCategoriesEnabled get() = getToggleState(RemoteFeatureFlag.HOME_NEW_SHOP_CATEGORIES_ENABLED)
    val isInStoreModeHeader get() = getToggleState(RemoteFeatureFlag.IN_STORE_MODE_HEADER)
    val isMockEasterCampaign get() = getToggleState(RemoteFeatureFlag.MOCK_EASTER_CAMPAIGN)
    fun isCategoryImagesEnabled() = getToggleState(RemoteFeatureFlag.HOME_CATEGORY_IMAGES_ENABLED)
    fun isMultiSearchEnabled() = getToggleState(RemoteFeatureFlag.MULTI_SEARCH_ENABLED)
    fun isRecipesEnabled() = getToggleState(RemoteFeatureFlag.RECIPES_ENABLED)
    fun isGetStartedEnabled() = getToggleState(RemoteFeatureFlag.GET_STARTED_ENABLED)

    companion object {
        private const val TAG = "FeatureToggleConfigHelper"
    }
}
