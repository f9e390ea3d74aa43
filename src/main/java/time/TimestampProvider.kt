package time

import org.threeten.bp.Instant

/**
 * The device clock, read as an instant.
 */
object TimestampProvider {
    fun now(): Instant = Instant.now()
}
