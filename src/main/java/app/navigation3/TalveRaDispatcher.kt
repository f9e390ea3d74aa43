/*
 * Pushes the given config, wrapped in an Optional, onto the shared MessageState config stream.
 */
package app.navigation3

import app.utils.Optional
import com.alrato.core.configurators.talvera.TalveRaConfig
import messages.MessageState

class TalveRaDispatcher(
    private val talveRaConfig: TalveRaConfig
) {

    fun dispatchConfig() {
        MessageState.talveRaConfig.onNext(Optional.of(talveRaConfig))
    }
}
