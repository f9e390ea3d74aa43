/*
 * Declares the slot operations: available dates, delivery slot days, slot times and booking, each
 * returning generated GraphQL Data. The @Throws annotations declare UnauthorizedRequestException
 * to Java callers for every operation except getSlotTimes.
 */
package app.slot3

import com.alrato.sdk.domain.core.slots.BookSlotParams
import com.alrato.sdk.domain.core.slots.SlotDatesParams
import com.alrato.sdk.domain.core.slots.SlotDaysParams
import com.alrato.sdk.domain.core.slots.SlotTimesParams
import com.alrato.sdk.graphql.BookSlotMutation
import com.alrato.sdk.graphql.FiledSlotTimesV2Query
import com.alrato.sdk.graphql.SlotDatesQuery
import com.alrato.sdk.graphql.SlotDaysQuery
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface SlotApi {
    @Throws(UnauthorizedRequestException::class)
    suspend fun getAvailableDates(params: SlotDatesParams): SlotDatesQuery.Data

    @Throws(UnauthorizedRequestException::class)
    suspend fun getDeliverySlots(params: SlotDaysParams): SlotDaysQuery.Data

    suspend fun getSlotTimes(params: SlotTimesParams): FiledSlotTimesV2Query.Data

    @Throws(UnauthorizedRequestException::class)
    suspend fun bookSlot(bookSlotParams: BookSlotParams): BookSlotMutation.Data
}
