/*
 * Converts slot data from the service and the database into the booking feature's models.
 * toSlotItems turns each slot of a day into a SlotItem with a parsed date, times, charge and span.
 * reservedFromCached builds a reserved slot from a cached record. reservedFromSlotInfo first
 * converts service data to that cached form, so both paths share one set of rules.
 */
package app.slot.mapping

import app.cache.mapping.cachedToPrice
import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalDate
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.bookslot.datamanager.model.SlotCharge
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.datamanager.model.SlotSpan
import com.alrato.sdk.services.customer.model.SlotInfo
import com.alrato.sdk.services.customer.model.transformers.toCached
import com.alrato.sdk.services.orders.model.transformers.toDomain
import com.alrato.sdk.services.slot.model.SlotDay
import com.alrato.sdk.services.slot.model.SlotStatus
import org.threeten.bp.format.DateTimeFormatter

object SlotMapper {

    /**
     * The single-letter day pattern accepts a day of one or two digits, so padded and unpadded
     * days both parse; text that fails the pattern makes LocalDate.parse throw
     * DateTimeParseException.
     */
    fun parseDate(slotDay: SlotDay): LocalDate =
        LocalDate.parse(slotDay.date, DateTimeFormatter.ofPattern("yyyy-MM-d"))

    fun toSlotItems(slotDay: SlotDay, isValtaViaEnabled: Boolean): List<SlotItem> =
        slotDay.slots.map { slot ->
            val status = when (slot.slotStatus) {
                SlotStatus.AVAILABLE -> SlotItem.SlotStatus.FREE
                SlotStatus.UNAVAILABLE -> SlotItem.SlotStatus.UNAVAILABLE
                SlotStatus.FULLY_BOOKED -> SlotItem.SlotStatus.BOOKED
                SlotStatus.RESERVED -> SlotItem.SlotStatus.RESERVED
            }
            // The "H:mm" pattern takes hours of one or two digits, such as "9:30" and "14:00".
            val startTime = DateFormatterUtils.parseLocalTimeWithFormat(slot.startTime, "H:mm")
            val endTime = DateFormatterUtils.parseLocalTimeWithFormat(slot.endTime, "H:mm")
            // Arguments are positional, so their order must match the SlotItem constructor. The
            // Valta Via flag is true only when the feature is enabled and the slot is marked; with
            // the feature disabled, every slot gets false.
            SlotItem(
                slotDay.branchId,
                status,
                parseDate(slotDay),
                startTime,
                endTime,
                slot.slotId,
                SlotCharge.createOrNull(slot.charge?.amount, slot.charge?.currencyCode?.toString()),
                slot.isGreenLeaf,
                isValtaViaEnabled && slot.isValtaViaSlot,
                SlotSpan.spanFor(startTime, endTime)
            )
        }

    /**
     * Returns null when the record lacks a start or end time. The green leaf flag comes from the
     * caller, not from the record, and defaults to false.
     */
    fun reservedFromCached(entity: CachedSlotInfo, isGreenLeafSlot: Boolean = false): SlotReserved? {
        val startTime = entity.slotStartTime ?: return null
        val endTime = entity.slotEndTime ?: return null
        // For collection slots the branch id is also used as the address id; other slot types keep
        // the stored address id.
        return SlotReserved(
            date = DateFormatterUtils.parseLocalDateWithFormat(entity.slotDate, "yyyy-MM-d"),
            startTime = DateFormatterUtils.SlotDateUtils.parseSlotTime(startTime),
            endTime = DateFormatterUtils.SlotDateUtils.parseSlotTime(endTime),
            expirationDateTime = entity.slotExpiryTime ?: "",
            addressId = if (entity.slotType.isCollection) entity.branchId else entity.addressId,
            branchId = entity.branchId,
            addressName = entity.addressName,
            slotType = entity.slotType.toDomain(),
            deliveryCharge = entity.deliveryCharge?.cachedToPrice(),
            slotGridType = entity.slotGridType.toDomain(),
            isGreenLeaf = isGreenLeafSlot
        )
    }

    /**
     * Delegates after conversion, so it returns null in the same cases as reservedFromCached.
     */
    fun reservedFromSlotInfo(slotInfo: SlotInfo, isGreenLeafSlot: Boolean = false): SlotReserved? =
        reservedFromCached(slotInfo.toCached(), isGreenLeafSlot)
}
