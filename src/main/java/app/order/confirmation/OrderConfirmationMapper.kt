/*
 * Builds one OrderConfirmationData from one of three sources: cached slot and trolley data,
 * fetched OrderDetails, or a freshly placed RemotePlacedOrder. Each method reads a slot and
 * converts its times to zoned date-times. Each fills totals when the source has them and otherwise
 * leaves them null. The methods keep no state and share only the private slot lookup, so they can
 * be called in any order.
 */
package app.order.confirmation

import app.datetime.DateFormatterUtils as DateFormatter
import app.datetime.DateFormatterUtils.DateExtractor.DateTimeConverter
import app.datetime.DateFormatterUtils as DateValidator
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderSlotStatus
import com.alrato.sdk.services.orders.model.transformers.toDomain
import com.alrato.sdk.services.orders.service.rest.model.RemoteOrderSlotDetails
import com.alrato.sdk.services.orders.service.rest.model.RemotePlacedOrder
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.trolley.model.CachedTrolley

/**
 * Maps cached slot data, order details and placed orders to OrderConfirmationData.
 */
class OrderConfirmationMapper {

  /**
   * Converts cached slot and trolley data to OrderConfirmationData.
   *
   * @param slotInfo The cached slot information (required)
   * @param trolleyInfo The cached trolley information (required)
   * @param deliveryAddress The delivery address string (required)
   * @return the mapped OrderConfirmationData
   */
  fun fromCachedSlot(slotInfo: CachedSlotInfo, trolleyInfo: CachedTrolley, deliveryAddress: String): OrderConfirmationData {
    // Use empty string if no order ID exists yet
    val orderId = trolleyInfo.orderId ?: ""

    // The cached path passes an empty string to the parser when a start or end time is missing. It
    // parses the cut-off only when one is cached and leaves every total null.
    return OrderConfirmationData(
      orderId = orderId,
      slotType = slotInfo.slotType.toDomain(),
      slotStartDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slotInfo.slotDate, slotInfo.slotStartTime ?: ""),
      slotEndDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slotInfo.slotDate, slotInfo.slotEndTime ?: ""),
      melbeLioCutOffDate = slotInfo.melbeLioCutOff
        ?.let { DateFormatter.parseIsoZonedDateTime(DateValidator.extractInstantInfo(it, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")) },
      fullAddress = deliveryAddress,
      // Totals are not available for cached data
      estimatedTotal = null,
      giftVoucherTotals = null,
      giftCardTotals = null,
      balanceToPay = null,
      containsEntertainingLines = trolleyInfo.contentsType.isMixedOrEntertaining(),
    )
  }

  /**
   * The order's totals object may be absent, so all four money fields become null together. The
   * address uses the slot's delivery address and falls back to the branch address when no delivery
   * address is set.
   */
  fun fromOrderDetails(order: OrderDetails): OrderConfirmationData {
    val slot = order.slot
    val orderTotals = order.totals
    return OrderConfirmationData(
      orderId = order.orderId,
      slotType = slot.type,
      slotStartDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slot.date, slot.starTime),
      slotEndDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slot.date, slot.endTime),
      melbeLioCutOffDate = slot.getAmendCutOffAsLocalDate(),
      fullAddress = slot.deliveryAddress?.longAddress ?: slot.branchAddress.longAddress,
      estimatedTotal = orderTotals?.total,
      giftVoucherTotals = orderTotals?.paymentsByGiftVouchers,
      giftCardTotals = orderTotals?.paymentsByGiftCards,
      balanceToPay = orderTotals?.balanceToPay,
      containsEntertainingLines = order.hasEntertainingItems,
    )
  }

  /**
   * The entertaining-lines flag comes from the caller because this method reads nothing from the
   * placed order to decide it. Slot times here come as UTC strings and are turned into
   * London-zoned values by parseUtcToLondonZone.
   */
  fun fromPlacedOrder(placedOrder: RemotePlacedOrder, containsEntertainingLines: Boolean): OrderConfirmationData {
    // The first CONFIRMED slot wins; without one, the first slot is used. For example, with slots
    // [A, B(CONFIRMED)] B is chosen, and with none confirmed A is chosen. An empty slot list makes
    // slots[0] throw IndexOutOfBoundsException.
    val slot = placedOrder.slots.findSlotWithStatus(OrderSlotStatus.CONFIRMED) ?: placedOrder.slots[0]
    return OrderConfirmationData(
      orderId = placedOrder.customerOrderId,
      slotType = slot.type,
      slotStartDateTime = DateTimeConverter.parseUtcToLondonZone(slot.startDateTime),
      slotEndDateTime = DateTimeConverter.parseUtcToLondonZone(slot.endDateTime),
      melbeLioCutOffDate = slot.melbeLioCutoffDateTime?.let { DateTimeConverter.parseUtcToLondonZone(it) },
      fullAddress = slot.deliveryAddress?.longAddress ?: slot.branchAddress.longAddress,
      estimatedTotal = placedOrder.totals.total,
      giftVoucherTotals = placedOrder.totals.paymentsByGiftVouchers,
      giftCardTotals = placedOrder.totals.paymentsByGiftCards,
      balanceToPay = placedOrder.totals.balanceToPay,
      containsEntertainingLines = containsEntertainingLines,
    )
  }

  /**
   * Returns the first match in list order, or null when the list is empty or nothing matches.
   */
  private fun List<RemoteOrderSlotDetails>.findSlotWithStatus(status: OrderSlotStatus): RemoteOrderSlotDetails? {
    return this.firstOrNull { it.status == status }
  }
}
