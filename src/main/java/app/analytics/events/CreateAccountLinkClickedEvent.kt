/*
 * Defines the analytics event for a create-account link click. Its parameters add a classification
 * entry only when OAuth is enabled.
 */
package app.analytics.events

import analytics.core.AnalyticsEvent
import analytics.core.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class CreateAccountLinkClickedEvent : AnalyticsEvent("create_account_link_clicked") {

    class CreateAccountEventParams(private val isOAuthEnabled: Boolean): EventParams {
        override fun toBundle(): Bundle = when {
            // With OAuth off, an empty Bundle is returned, so the event carries no classification.
            isOAuthEnabled -> bundleOf(CLASSIFICATION to "create_account_oauth")
            else -> Bundle()
        }
    }

    companion object {
        private const val CLASSIFICATION = "classification"
    }
}
