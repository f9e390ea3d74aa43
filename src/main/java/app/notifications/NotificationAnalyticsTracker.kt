/*
 * Turns notification UI callbacks into analytics events by building the matching click object and
 * passing it to the injected tracker for that event family. Bottom sheet clicks use the screen's
 * value as their classification. onNotificationToggled records a PromptClick with allow or
 * dont_allow, and onPromptResult records a ToggleClick with turn_on or turn_off.
 */
package app.notifications

import com.alrato.analytics.firebase.models.FirebaseScreen

class NotificationAnalyticsTracker(
    private val toggleClickEventTracker: ToggleClickEvent,
    private val buttonClickEventTracker: ButtonClickEvent,
    private val bottomSheetClickEventTracker: BottomSheetEvent,
    private val promptClickEventTracker: PromptClickEvent
) : NotificationAnalytics {
    /**
     * Shared by onSettingsOpened and onCancelled, which differ only in the action they pass.
     */
    private fun trackBottomSheetClick(action: BottomSheetEvent.BottomSheetAction, screen: FirebaseScreen) {
        val event = BottomSheetEvent.BottomSheetClick(action, screen.value)
        bottomSheetClickEventTracker.track(event)
    }

    override fun onNotificationToggled(isEnabling: Boolean) {
        val action = PromptClickEvent.PromptAction.fromAllowed(isEnabling)
        promptClickEventTracker.track(PromptClickEvent.PromptClick(action))
    }

    override fun onSettingsOpened(screen: FirebaseScreen) {
        trackBottomSheetClick(BottomSheetEvent.BottomSheetAction.openSettings(), screen)
    }

    override fun onCancelled(screen: FirebaseScreen) {
        trackBottomSheetClick(BottomSheetEvent.BottomSheetAction.cancel(), screen)
    }

    fun onEnableClicked() {
        buttonClickEventTracker.track()
    }

    fun onPromptResult(isEnabling: Boolean) {
        val action = ToggleClickEvent.ToggleAction.fromEnabling(isEnabling)
        toggleClickEventTracker.track(ToggleClickEvent.ToggleClick(action))
    }
}
