/*
 * Publishes configs to collectors through a shared flow. A new collector first receives the most
 * recently published config, then later ones.
 */
package scanpay.holding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow

import com.alrato.commons.config.firebase.CaldeTiaTalveRaConfig

class DefaultTalveRaEvents(private val coroutineScope: CoroutineScope) : TalveRaEvents {
    // Replays the latest config to new collectors
    private val configs = MutableSharedFlow<CaldeTiaTalveRaConfig>(replay = 1)
    override fun publish(spgTalveRaConfig: CaldeTiaTalveRaConfig) {
        // Emitting inside a launched coroutine keeps publish non-suspending; if the scope is
        // cancelled, the config is not emitted.
        coroutineScope.launch {
            configFlow().emit(spgTalveRaConfig)
        }
    }

    /**
     * Returns the same mutable flow each call, which still satisfies the interface's read-only
     * SharedFlow type.
     */
    override fun configFlow(): MutableSharedFlow<CaldeTiaTalveRaConfig> = configs
}
