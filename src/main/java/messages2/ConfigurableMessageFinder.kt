/*
 * Picks the first stored message that targets the screen, has a version range covering the app
 * version, and has an id not among dismissed messages. Versions are parsed, and a missing maximum
 * leaves the range open-ended.
 */
package messages2

import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import app.version.Version
import app.config3.ConfigurableMessagesStore
import app.config3.DeliveryOption

/**
 * Searches the list of stored messages for one that should be shown for the given screen.
 */
class ConfigurableMessageFinder internal constructor(private val messageStore: ConfigurableMessagesStore, private val appVersion: String) {
    /**
     * Closed message ids are read again for each message checked, and only after the screen and
     * version tests pass.
     */
    fun findFirstMessage(screen: DeliveryOption): ConfigurableMessage? =
            messageStore.getMessages().firstOrNull { message ->
                isForScreen(message, screen) && (isVersionInRange(message, appVersion) && !messageStore.getClosedMessages().contains(message.id))
            }

    private fun isVersionInRange(message: ConfigurableMessage, appVersion: String): Boolean {
        val currentVersion = Version.parse(appVersion)
        val minVersion = Version.parse(message.minVersion)
        val maxVersion = message.maxVersion?.let { Version.parse(it) }
        return if (maxVersion == null) {
            currentVersion >= minVersion
        } else {
            // Both bounds are inclusive: with min 2.0 and max 3.1, app version 3.1 matches.
            currentVersion >= minVersion && currentVersion <= maxVersion
        }
    }

    private fun isForScreen(message: ConfigurableMessage, screen: DeliveryOption): Boolean {
        return message.parseLocations().contains(screen)
    }
}
