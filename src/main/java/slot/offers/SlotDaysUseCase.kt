/*
 * Passes slot-day requests to SlotService unchanged, so any exception from the service reaches the
 * caller.
 */
package slot.offers

import com.alrato.sdk.domain.core.slots.SlotDaysParams
import com.alrato.sdk.services.slot.model.SlotDaysInfo
import slots3.SlotService

class SlotDaysUseCase(private val slotsRepository: SlotService) {

    suspend fun getSlotDays(
        params: SlotDaysParams
    ): SlotDaysInfo {
        return slotsRepository.fetchSlotDays(params)
    }
}
