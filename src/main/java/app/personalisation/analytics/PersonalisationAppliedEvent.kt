/*
 * Declares the personalisation_applied analytics event and a nested EventParams type that packs
 * use case, system and model version into a Bundle. Each value goes under its own
 * personalisation_* key.
 */
package app.personalisation.analytics

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class PersonalisationAppliedEvent : AnalyticsEvent2(eventName = "personalisation_applied") {
    companion object

    class PersonalisationParams(
        private val useCase: String,
        private val system: String,
        private val modelVersion: String
    ) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "personalisation_use_case" to useCase,
            "personalisation_system" to system,
            "personalisation_model_version" to modelVersion,
        )
    }
}
