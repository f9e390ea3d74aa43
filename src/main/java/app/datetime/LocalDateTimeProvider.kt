/*
 * Supplies the current date-time in the device zone. When the zone rules cannot be found, it logs
 * the zone id and uses Europe/London time instead.
 */
package app.datetime

import app.logging2.Logger
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.zone.ZoneRulesException
import java.util.TimeZone

class LocalDateTimeProvider {
    companion object {
        fun now(): LocalDateTime =
            try {
                LocalDateTime.now()
            } catch (e: ZoneRulesException) {
                // The log tag reuses LocalDateProvider's name.
                Logger.error("LocalDateProvider", e, "Unable to create LocalDateTime because of zone ${TimeZone.getDefault().id}")

                LocalDateTime.now(ZoneId.of("Europe/London"))
            }
    }
}
