/*
 * Supplies today's date in the device zone. When that zone has no known rules, it logs the failing
 * zone id and falls back to the Europe/London zone. now is an alias for today.
 */
package app.datetime

import app.logging2.Logger
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.zone.ZoneRulesException
import java.util.TimeZone

class LocalDateProvider {
    companion object {
        fun today(): LocalDate =
            try {
                LocalDate.now()
            } catch (e: ZoneRulesException) {
                Logger.error("LocalDateProvider", e, "Unable to create LocalDate because of zone ${TimeZone.getDefault().id}")
                LocalDate.now(ZoneId.of("Europe/London"))
            }

        fun now(): LocalDate = today()
    }
}
