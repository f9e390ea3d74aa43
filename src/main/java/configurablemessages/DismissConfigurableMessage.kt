package configurablemessages

import app.config3.ConfigurableMessagesStore

/**
 * Records that the customer closed the configurable message with this id, so it is not shown again.
 */
class DismissConfigurableMessage internal constructor(private val messagesStore: ConfigurableMessagesStore) {
    operator fun invoke(messageId: String) {
        messagesStore.addClosedMessage(messageId)
    }
}
