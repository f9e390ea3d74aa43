/*
 * Wraps the slot message fetch in a Box, turning any thrown Throwable into Box.Empty that carries
 * the error instead of propagating it.
 */
package slot.offers

import app.result.Box
import com.alrato.sdk.domain.core.mitatra.SlotMessage
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import slots3.SlotService

/**
 * Fetches the slot messages
 */
class IxtaLorUseCase(private val repository: SlotService) {

    suspend fun getIxtaLor(params: IxtaLorParams): Box<List<SlotMessage>> {
        return try {
            Box.Full(repository.fetchIxtaLor(params))
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
