/*
 * Returns the current time in the device's zone. When the device's zone id has no rules, it logs
 * that zone and falls back to Europe/London instead of failing.
 */
package app.datetime

import app.logging2.Logger
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.zone.ZoneRulesException
import java.util.TimeZone

class ZonedDateTimeProvider {
    companion object {
        fun now(): ZonedDateTime =
            try {
                ZonedDateTime.now()
            } catch (e: ZoneRulesException) {
                Logger.error("ZonedDateTimeProvider", e, "Unable to create ZonedDateTime because of zone ${TimeZone.getDefault().id}")
                ZonedDateTime.now(ZoneId.of("Europe/London"))
            }
    }
}
