/*
 * Contract for publishing configs and for collecting them as a flow.
 */
package scanpay.holding

import kotlinx.coroutines.flow.SharedFlow

import com.alrato.commons.config.firebase.CaldeTiaTalveRaConfig

interface TalveRaEvents {
    fun publish(spgTalveRaConfig: CaldeTiaTalveRaConfig)
    fun configFlow(): SharedFlow<CaldeTiaTalveRaConfig>
}
