/*
 * Records how the app was entered, reading deep-link, push and UTM extras from the
 * SavedStateHandle. trackNavigation acts only for a deep link with a URI or for a push. It builds
 * campaign details from the UTM values and sends either those details or a NoCampaignDetails event
 * to the internal-navigation tracker or the app-open tracker. Valid details are also tracked
 * separately, and any scvId sets the Salesforce ID user property.
 */
package com.alrato.groceries.shared.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import campaign.CampaignDetails
import campaign.CampaignParam
import logging.Logger
import navigation.NavigationTracker
import navigationtracking.AppInternalNavigationEventTracker
import navigationtracking.AppOpenEventTracker
import navigationtracking.CampaignDetailsEventTracker
import nocampaign.NoCampaignDetails
import tracking.TrackingEvent
import userproperties.SalesforceIdUserProperty

class NavigationTrackingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val campaignDetailsEventTracker: CampaignDetailsEventTracker,
    private val appInternalNavigationEventTracker: AppInternalNavigationEventTracker,
    private val appOpenEventTracker: AppOpenEventTracker,
    private val salesforceIdUserProperty: SalesforceIdUserProperty,
    private val logger: Logger,
) : ViewModel(), NavigationTracker {

    private fun buildCampaignDetails(
        source: String?,
        medium: String?,
        campaign: String?,
        term: String?,
        content: String?,
        scvId: String?,
    ): CampaignDetails? = try {
        // Source, medium and campaign are forced with !!. If CampaignParam.from gives null for any
        // of them, the NullPointerException is caught below and the whole result is null. Term,
        // content and scvId may stay null.
        CampaignDetails(
            source = CampaignParam.from(source)!!,
            medium = CampaignParam.from(medium)!!,
            campaign = CampaignParam.from(campaign)!!,
            term = CampaignParam.from(term),
            content = CampaignParam.from(content),
            scvId = CampaignParam.from(scvId),
        )
    } catch (ex: Exception) {
        logger.error(
            "NavigationTrackingViewModel",
            ex,
            "source, medium and campaign are mandatory params for campaign tracking"
        )
        null
    }

    override fun trackNavigation() {
        val isDeepLinkFlag: Boolean = savedStateHandle["is_deep_link_flag"] ?: false
        val deepLinkUri: String? = savedStateHandle["deep_link_uri"]
        val push: Boolean = savedStateHandle["push"] ?: false

        // && binds tighter than ||, so a push alone qualifies. The deep-link flag also needs a
        // non-null URI: a true flag with no URI and push false tracks nothing.
        if (isDeepLinkFlag && deepLinkUri != null || push) {
            val source: String? = savedStateHandle["utm_source"]
            val medium: String? = savedStateHandle["utm_medium"]
            val campaign: String? = savedStateHandle["utm_campaign"]
            val term: String? = savedStateHandle["utm_term"]
            val content: String? = savedStateHandle["utm_content"]
            val scvId: String? = savedStateHandle["scvId"]
            val isInternalAppLinkingRequested: Boolean = savedStateHandle["IS_INTERNAL_APP_NAVIGATION_EXTRA"] ?: false

            val campaignDetails = buildCampaignDetails(source, medium, campaign, term, content, scvId)
            val trackCampaignDetails: TrackingEvent = campaignDetails ?: NoCampaignDetails()

            if (isInternalAppLinkingRequested) {
                appInternalNavigationEventTracker.track(trackCampaignDetails)
            } else {
                appOpenEventTracker.track(trackCampaignDetails)
            }
            if (campaignDetails != null) campaignDetailsEventTracker.track(campaignDetails)
            // scvId is checked directly, so the user property is set even when the campaign
            // details failed to build.
            if (scvId != null) salesforceIdUserProperty.set(SalesforceIdUserProperty.Value(scvId))
        }
    }
}
