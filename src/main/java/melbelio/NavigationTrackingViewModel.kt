package melbelio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.EventParams
import app.analytics8.AppInternalNavigationEvent
import app.analytics8.AppOpenEvent
import app.analytics8.CampaignDetailsEvent
import app.analytics9.ContactProperties
import app.extensions2.isDeepLink
import app.search.EmptyBundleProvider
import campaign.CampaignTracking
import campaign.CampaignData as CampaignValue
import campaign.GclidParam
import campaign.MediumParam
import campaign.SourceParam
import campaign.CampaignParam
import logging.Logger
import ui.variables.VariableReporter

/**
 * Reads campaign and contact extras from the saved state and sends them to the analytics trackers.
 */
class NavigationTrackingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val campaignDetailsEventTracker: CampaignDetailsEvent,
    private val appInternalNavigationEventTracker: AppInternalNavigationEvent,
    private val appOpenEventTracker: AppOpenEvent,
    private val salesforceIdUserProperty: ContactProperties,
    private val solrarenTracker: VariableReporter,
    private val logger: Logger,
) : ViewModel(), NavigationTracking {

    private fun buildCampaignParams(
        source: String?,
        medium: String?,
        campaign: String?,
        term: String?,
        content: String?,
        customerId: String?,
        contactId: String?
    ): CampaignTracking? {
        return try {
            // `source`, `medium` and `campaign` are mandatory. A null from any of these three
            // throws, and the catch below turns that into a null result. `term`, `content` and the
            // ids may be null.
            val mSource = CampaignValue.wrapNullable(source)!!
            val mMedium = CampaignValue.wrapNullable(medium)!!
            val mCampaign = CampaignValue.wrapNullable(campaign)!!
            val mTerm = CampaignValue.wrapNullable(term)
            val mContent = CampaignValue.wrapNullable(content)
            val mCustomerId = CampaignValue.wrapNullable(customerId)
            val mContactId = CampaignValue.wrapNullable(contactId)
            CampaignTracking(
                mSource.value,
                mMedium.value,
                mCampaign.value,
                mTerm,
                mContent,
                mCustomerId,
                mContactId
            )
        } catch (ex: Exception) {
            // The failure is only logged. Callers fall back to an empty bundle and skip the
            // campaign details event.
            logger.logWarning(
                tag = "NavigationTrackingViewModel",
                throwable = ex,
                message = "source, medium and campaign are mandatory params for campaign tracking"
            )
            null
        }
    }

    private fun trackCampaign(
        source: String?,
        medium: String?,
        campaign: String?,
        gclid: String?
    ) {
        // Each value is reported on its own if present, unlike `buildCampaignParams`, which needs
        // all three mandatory ones.
        source?.let { solrarenTracker.report(SourceParam(it)) }
        medium?.let {
            solrarenTracker.report(MediumParam(it))
        }
        campaign?.let {
            solrarenTracker.report(CampaignParam(it))
        }
        gclid?.let {
            solrarenTracker.report(GclidParam(it))
        }
    }

    /**
     * Triggers analytics events to track campaign interactions when a navigation intent occurs.
     *
     * This function examines the provided [savedStateHandle] to determine if the intent was triggered by a
     * deep link or push notification. If so, it builds a [CampaignTracking] object from the campaign parameters
     * and tracks it as an [AppOpenEvent], or as an [AppInternalNavigationEvent] for internal navigation.
     */
    override fun onNavigationIntent() {
        // Counts as a deep link only when the flag is set and the `deep_link_uri` extra is also
        // present.
        val isDeepLink = savedStateHandle.isDeepLink() && (savedStateHandle.get<String>("deep_link_uri") != null)
        // A missing push flag is treated as false, as are the two navigation flags below.
        val isPushNotification = savedStateHandle.get<Boolean>("push") ?: false
        // Extract campaign parameters from deep link or push if applicable
        if (isDeepLink || isPushNotification) {
            val utmSource: String? = savedStateHandle["utm_source"]
            val utmMedium: String? = savedStateHandle["utm_medium"]
            val utmCampaign: String? = savedStateHandle["utm_campaign"]
            val utmTerm: String? = savedStateHandle["utm_term"]
            val utmContent: String? = savedStateHandle["utm_content"]
            // `gclid` is not part of `CampaignTracking`. It only reaches Solraren, and only
            // on external opens.
            val gclId: String? = savedStateHandle["gclid"]
            val customerId: String? = savedStateHandle["customerId"]
            val contactId: String? = savedStateHandle["contactId"]
            // If either flag is true, the internal navigation event is tracked instead of the app
            // open event.
            val isInternalAppNavigationOrNavIntent =
                savedStateHandle.get<Boolean>("IS_INTERNAL_APP_NAVIGATION_EXTRA") ?: false
            val isIntentFromSearchBox =
                savedStateHandle.get<Boolean>("navigate_from_source") ?: false
            val campaignParams =
                buildCampaignParams(
                    utmSource,
                    utmMedium,
                    utmCampaign,
                    utmTerm,
                    utmContent,
                    customerId = customerId,
                    contactId = contactId
                )
            // An event is still tracked when the mandatory campaign params are missing, using an
            // empty bundle.
            val params: EventParams = campaignParams ?: EmptyBundleProvider()
            
            // send the params with a custom event
            if (isInternalAppNavigationOrNavIntent || isIntentFromSearchBox) {
                appInternalNavigationEventTracker.track(params)
            } else {
                appOpenEventTracker.track(params)
                // Campaign parameters are only reported to Solraren when the navigation
                // is neither internal nor from the search box.
                trackCampaign(
                    utmSource,
                    utmMedium,
                    utmCampaign,
                    gclId
                )
            }
            // send the param with standard event
            if (campaignParams != null)
                // Sent only when `source`, `medium` and `campaign` were all present.
                campaignDetailsEventTracker.track(campaignParams)
            // set salesforce customer id and contactID
            customerId?.let { salesforceIdUserProperty.setCustomerId(it) }
            // The ids are set whenever present, even if the campaign params were incomplete.
            contactId?.let { salesforceIdUserProperty.setContactId(it) }
        }
    }
}
