package configurablemessages

import app.config3.ConfigurableMessagesStore
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import messagelocation.MessageLocation

/**
 * The first stored configurable message that targets the location and that the customer has not
 * closed; null when there is none.
 */
class GetConfigurableMessage internal constructor(private val messagesStore: ConfigurableMessagesStore) {
    operator fun invoke(location: MessageLocation): ConfigurableMessage? {
        val closedMessages = messagesStore.getClosedMessages()
        return messagesStore.getMessages().firstOrNull { message ->
            location.name in message.locations && message.id !in closedMessages
        }
    }
}
