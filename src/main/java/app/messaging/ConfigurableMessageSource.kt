/*
 * Defines a source that refreshes, exposes as observable state, and clears one nullable
 * configurable message.
 */
package app.messaging

import kotlinx.coroutines.flow.StateFlow
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage

interface ConfigurableMessageSource {
    fun refresh()
    fun observeMessages(): StateFlow<ConfigurableMessage?>
    fun clearMessages()
}
