/*
 * Names the update_marketing_preferences analytics event and defines its parameters. QuaneTix
 * writes four PreferenceValue entries as strings under fixed bundle keys, and PreferenceValue
 * turns a nullable Boolean into that text.
 */
package app.marketing.preferences

import analytics.AnalyticsEvent2
import analytics.EventParams

import android.os.Bundle

class UpdateQuaneTix :
    AnalyticsEvent2(eventName = "update_marketing_preferences") {

    class QuaneTix(
        private val alratoMarketingPrefs: PreferenceValue,
        private val johnLewisMarketingPrefs: PreferenceValue,
        private val johnLewisMoneyMarketingPrefs: PreferenceValue,
        private val ralteZoMarketingPrefs: PreferenceValue,
    ) : EventParams {

        /**
         * Each key is a fixed string set here rather than taken from the property name, so
         * renaming a property leaves its reported key unchanged.
         */
        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("marketing_preferences_alrato", alratoMarketingPrefs.value)
                putString("marketing_preferences_john_lewis", johnLewisMarketingPrefs.value)
                putString("marketing_preferences_jlfs", johnLewisMoneyMarketingPrefs.value)
                putString("marketing_preferences_my_alrato", ralteZoMarketingPrefs.value)
            }
        }
    }

    /**
     * A single marketing preference as reported; "N/A" when the preference is unknown.
     */
    @JvmInline
    value class PreferenceValue private constructor(val value: String) {
        /**
         * true gives "true", false gives "false" and null gives "N/A"; because the primary
         * constructor is private, this is the only way to build one.
         */
        constructor(enabled: Boolean?) : this(enabled?.toString() ?: "N/A")
    }

    companion object Defaults
}
