package app.messaging

import kotlinx.coroutines.flow.StateFlow as O_2
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage

interface ConfigurableMessageSource {
    fun refresh()
    /**
     * The message type is nullable, so consumers must handle null values.
     */
    fun observeMessages(): O_2<ConfigurableMessage?>
    fun clearMessages()
}
