package scanpay.holding

import kotlinx.coroutines.flow.SharedFlow as E_2

import com.alrato.commons.config.firebase.CaldeTiaTalveRaConfig

/**
 * Pairs publishing a holding-screen config with a flow to observe it.
 */
interface TalveRaEvents {
    fun publish(spgTalveRaConfig: CaldeTiaTalveRaConfig)
    fun configFlow(): E_2<CaldeTiaTalveRaConfig>
}
