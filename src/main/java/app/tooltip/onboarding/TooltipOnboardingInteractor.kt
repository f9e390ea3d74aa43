/*
 * Loads, advances and dismisses onboarding tooltip progress for each screen, saving every new
 * state to the onboarding cache under the screen name. getProgress rebuilds the cached state for
 * the given step count and may force it into a saved dismissed state. dismissTooltip and
 * advanceTooltip first report the user's action for tooltips that have an analytics name, then
 * save the transformed state.
 */
package app.tooltip.onboarding

import analytics.TooltipInteractionEventTracker
import analytics.TooltipViewEventTracker
import app.accessibility.AccessibilityAnnouncer
import app.ui.tooltip.TooltipAction
import com.alrato.sdk.domain.core.onboarding.OnboardingStateData
import com.alrato.sdk.domain.core.onboarding.toCachedOnboardingStateData
import com.alrato.sdk.domain.core.onboarding.toDomain
import tooltip.onboarding.OnboardingCache

class TooltipOnboardingInteractor(
    private val tooltipOnboardingCache: OnboardingCache,
    private val accessibilityHelper: AccessibilityAnnouncer,
    private val tooltipInteractionEventTracker: TooltipInteractionEventTracker,
    private val tooltipViewEventTracker: TooltipViewEventTracker,
) : OnboardingProgressSource {

    suspend fun dismissTooltip(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData,
    ): OnboardingStateData {
        // Dismissing on the last step counts as accept and on earlier steps as skip; a null name
        // skips tracking, but the state still changes.
        tooltipAnalyticsName?.trackTooltipEvent(if (stateData.isLastStep) TooltipAction.ACCEPT else TooltipAction.SKIP)
        return stateData.dismiss().cacheState(screenName)
    }

    suspend fun advanceTooltip(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData,
    ): OnboardingStateData {
        tooltipAnalyticsName?.trackTooltipEvent(TooltipAction.ACCEPT)
        return stateData.next().cacheState(screenName)
    }

    override suspend fun getProgress(screenName: String, stepCount: Int, canShow: Boolean): OnboardingStateData {
        val progress = tooltipOnboardingCache.loadState(screenName).toDomain(stepCount)
        // Because && binds tighter than ||, this reads as (ongoing and accessibility services on)
        // or not canShow, so canShow false dismisses and saves even a state that is not ongoing.
        return if (progress.isOngoing && accessibilityHelper.hasEnabledServices() || !canShow) {
            progress.dismiss().cacheState(screenName)
        } else {
            progress
        }
    }

    /**
     * Returns the same instance after saving, so callers can chain it at the end of a return
     * expression.
     */
    private suspend fun OnboardingStateData.cacheState(screenName: String): OnboardingStateData {
        tooltipOnboardingCache.saveState(screenName, toCachedOnboardingStateData())
        return this
    }

    /**
     * The tooltip's analytics name is the receiver and is sent with the action.
     */
    private fun String.trackTooltipEvent(tooltipAction: TooltipAction) =
        tooltipInteractionEventTracker.track(TooltipInteractionEventTracker.TooltipEvent(this, tooltipAction))
}
