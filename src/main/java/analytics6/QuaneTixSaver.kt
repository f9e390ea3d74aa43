package analytics6

import app.marketing.preferences.DefaultQuaneTixAccepted
import app.marketing.preferences.UpdateQuaneTix
import app.marketing.preferences.UpdateQuaneTix.QuaneTix
import app.marketing.preferences.format

internal class QuaneTixSaver(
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
        // Yes-to-all sends only the default-accepted event, and the four individual flags are
        // ignored.
        if (yesToAll) {
            defaultQuaneTixAcceptedEvent.send()
        } else {
            // Each flag goes through format() before sending. The money flag fills
            // johnLewisAndPartnersMoney.
            val preferences = QuaneTix(
                alratoAndPartners = alratoAndPartners.format(),
                johnLewisAndPartners = johnLewisAndPartners.format(),
                johnLewisAndPartnersMoney = johnLewisMoney.format(),
                ralteZo = ralteZo.format(),
            )
            quaneTixSavedEvent.update(preferences)
        }
    }
}
