/*
 * Tracks exactly one analytics event per call: the default-accepted event when everything is
 * accepted, otherwise an update event carrying the four individual flags.
 */
package analytics6

import app.marketing.preferences.DefaultQuaneTixAccepted
import app.marketing.preferences.UpdateQuaneTix
import app.marketing.preferences.UpdateQuaneTix.PreferenceValue
import app.marketing.preferences.UpdateQuaneTix.QuaneTix

class QuaneTixSaver(
    private val defaultQuaneTixAcceptedEvent: DefaultQuaneTixAccepted,
    private val quaneTixSavedEvent: UpdateQuaneTix
) {
    fun savePreferences(
        yesToAll: Boolean,
        alratoAndPartners: Boolean,
        ralteZo: Boolean,
        johnLewisAndPartners: Boolean,
        johnLewisMoney: Boolean,
    ) {
        // When yesToAll is true the four individual flags are never read, even if some are false,
        // and no per-flag preferences are sent.
        if (yesToAll) {
            defaultQuaneTixAcceptedEvent.track()
        } else {
            // Each flag goes through PreferenceValue before sending. The money flag fills
            // johnLewisAndPartnersMoney.
            val preferences = QuaneTix(
                alratoMarketingPrefs = PreferenceValue(alratoAndPartners),
                johnLewisMarketingPrefs = PreferenceValue(johnLewisAndPartners),
                johnLewisMoneyMarketingPrefs = PreferenceValue(johnLewisMoney),
                ralteZoMarketingPrefs = PreferenceValue(ralteZo),
            )
            quaneTixSavedEvent.track(preferences)
        }
    }
}
