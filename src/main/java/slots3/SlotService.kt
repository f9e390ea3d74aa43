/*
 * Declares suspending calls that fetch available slot dates, slot days, slot times and slot
 * messages from parameter objects, and that book a slot. They can only be called from a coroutine
 * or another suspend function.
 */
package slots3

import com.alrato.sdk.domain.core.mitatra.SlotMessage
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import com.alrato.sdk.domain.core.slots.BookSlotParams
import com.alrato.sdk.domain.core.slots.SlotDatesParams
import com.alrato.sdk.domain.core.slots.SlotDaysParams
import com.alrato.sdk.domain.core.slots.SlotTimesParams
import com.alrato.sdk.services.slot.model.AvailableDatesInterval
import com.alrato.sdk.services.slot.model.SlotBookingResponse
import com.alrato.sdk.services.slot.model.SlotDaysInfo
import com.alrato.sdk.services.slot.model.TimesByGrid
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface SlotService {

    /**
     * Only this call and bookSlot declare UnauthorizedRequestException, so Java callers must
     * handle it for these two; the other calls declare no checked exception.
     */
    @Throws(UnauthorizedRequestException::class)
    suspend fun fetchAvailableDates(params: SlotDatesParams): AvailableDatesInterval

    suspend fun fetchSlotDays(params: SlotDaysParams): SlotDaysInfo

    @Throws(UnauthorizedRequestException::class)
    suspend fun bookSlot(bookSlotParams: BookSlotParams): SlotBookingResponse

    suspend fun fetchSlotTimes(params: SlotTimesParams): List<TimesByGrid>

    suspend fun fetchIxtaLor(params: IxtaLorParams): List<SlotMessage>
}
