/*
 * Sends spoken-feedback events through the given AccessibilityManager, so text can be announced or
 * current speech cut off. announce and interrupt do nothing while the manager reports
 * accessibility disabled, while hasEnabledServices asks whether any spoken-feedback service is
 * enabled.
 */
package app.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

class AccessibilityAnnouncer(
    private val manager: AccessibilityManager,
) {

    fun announce(
        text: String,
        source: View? = null,
        eventType: Int = AccessibilityEvent.TYPE_ANNOUNCEMENT,
    ) {
        // The manager throws IllegalStateException when asked to send while accessibility is
        // disabled, so this check must stay before the send.
        if (!isEnabled()) return
        val event = AccessibilityEvent.obtain()
        event.eventType = eventType
        event.text.add(text)
        event.setSource(source)
        manager.sendAccessibilityEvent(event)
    }

    // interrupt current spoken text
    fun interrupt() {
        if (!isEnabled()) return
        manager.interrupt()
    }

    fun isEnabled(): Boolean {
        return manager.isEnabled
    }

    fun hasEnabledServices(): Boolean {
        // Not gated by isEnabled; an empty service list gives false.
        return manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
    }
}
