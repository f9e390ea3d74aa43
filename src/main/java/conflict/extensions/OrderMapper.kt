/*
 * Converts GraphQL order query results and their fragments into the SDK's order model types.
 * Converters for lines, totals, payment info and slots call smaller ones for quantities, gift
 * cards, vouchers, cards and addresses, and money fields go through toPrice at the end of the
 * file. Nullable server fields mostly map to null model fields rather than defaults, while slot
 * type and status strings become enum constants by name. The functions share no state.
 */
package conflict.extensions

import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.fragment.CardPayment
import com.alrato.sdk.graphql.fragment.OrderAddress
import com.alrato.sdk.graphql.fragment.OrderLine
import com.alrato.sdk.graphql.fragment.OrderSlot
import com.alrato.sdk.services.orders.model.Code
import com.alrato.sdk.services.orders.model.GiftCard
import com.alrato.sdk.services.orders.model.GiftVoucher
import com.alrato.sdk.services.orders.model.ItemQuantity
import com.alrato.sdk.services.orders.model.OrderActualTotals
import com.alrato.sdk.services.orders.model.OrderAddressDetails
import com.alrato.sdk.services.orders.model.OrderEstimatedTotals
import com.alrato.sdk.services.orders.model.OrderPayment
import com.alrato.sdk.services.orders.model.OrderSlotDetails
import com.alrato.sdk.services.orders.model.OrderTotals
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.PaymentCard
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.orders.model.transformers.getSlotDate
import com.alrato.sdk.services.orders.model.transformers.getSlotTime
import com.alrato.sdk.services.orders.model.transformers.getTimestamp
import com.alrato.sdk.services.slot.model.SlotType

/**
 * Builds the model line from the wrapped orderLine fragment, choosing the quantity and each money
 * field from estimated or actual values.
 */
fun GetOrderQuery.OrderLine.toOrderLine(): com.alrato.sdk.services.orders.model.OrderLine {
    // Use the estimated quantity when it is present and non-zero, otherwise the ordered quantity
    val estOrActualQuantity = orderLine.estimatedQuantity?.quantity?.amount
    // The non-null assertion in the else branch holds because a non-null estimated amount can only
    // be reached through a non-null estimatedQuantity.
    val quantity = if (estOrActualQuantity == null || estOrActualQuantity.toInt() == 0) orderLine.quantity.toItemQuantity()
    else orderLine.estimatedQuantity!!.toEstimatedItemQuantity()

    return com.alrato.sdk.services.orders.model.OrderLine(
        lineNumber = orderLine.lineNumber,
        itemQuantity = quantity,
        substitutionAllowed = orderLine.substitutionAllowed,
        notesToShopper = orderLine.noteToShopper,
        personalisedCakesMessage = orderLine.personalisedInfos?.firstNotNullOfOrNull { it?.personalisedMessage?.message },
        price = orderLine.estimatedPrice?.price?.toPrice() ?: orderLine.price?.price?.toPrice(),
        unitPrice = orderLine.unitPrice?.price?.toPrice() ?: orderLine.estimatedUnitPrice?.price?.toPrice(),
        totalPrice = orderLine.totalPrice?.price?.toPrice() ?: orderLine.estimatedTotalPrice?.price?.toPrice(),
        depositCharge = orderLine.depositCharge?.price?.toPrice() ?: orderLine.estimatedDepositCharge?.price?.toPrice()
    )
}

/**
 * Balance and deduction are optional on the server, so either may come out null.
 */
fun GetOrderQuery.GiftCard.toGiftCard() = GiftCard(
    serialNumber = orderGiftCard.serialNumber,
    remainingBalance = orderGiftCard.remainingBalance?.price?.toPrice(),
    amountToDeduct = orderGiftCard.amountToDeduct?.price?.toPrice()
)

/**
 * Unlike the gift card amounts, the voucher value is required and is converted without a null
 * check.
 */
fun GetOrderQuery.GiftVoucher.toGiftVoucher() = GiftVoucher(
    serialNumber = orderGiftVoucher.serialNumber,
    status = orderGiftVoucher.status,
    value = orderGiftVoucher.value.price.toPrice()
)

/**
 * Normalises the unit code through Code.normalise and turns the amount into a Float; either stays
 * null when the server omits it.
 */
fun OrderLine.Quantity.toItemQuantity() = ItemQuantity(
    code = quantity.uom?.let { Code.normalise(it) },
    number = quantity.amount?.toFloat()
)

/**
 * Same mapping as toItemQuantity, applied to the estimated quantity fragment.
 */
fun OrderLine.EstimatedQuantity.toEstimatedItemQuantity() = ItemQuantity(
    code = quantity.uom?.let { Code.normalise(it) },
    number = quantity.amount?.toFloat()
)

/**
 * Maps the estimated and actual halves independently; either is null when the server sends none.
 */
fun GetOrderQuery.Totals.toOrderTotals() = OrderTotals(
    estimated = estimated?.toEstimatedTotals(),
    actual = actual?.toActualTotals()
)

/**
 * Each server field maps to the model field of the same name, except orderLines, which becomes
 * orderLinesCharge.
 */
fun GetOrderQuery.Estimated.toEstimatedTotals() = OrderEstimatedTotals(
    giftCards = giftCards?.price?.toPrice(),
    giftVouchers = giftVouchers?.price?.toPrice(),
    paymentCard = paymentCard?.price?.toPrice(),
    deliveryCharge = deliveryCharge?.price?.toPrice(),
    depositCharge = depositCharge?.price?.toPrice(),
    carrierBagCharge = carrierBagCharge?.price?.toPrice(),
    orderLinesCharge = orderLines?.price?.toPrice(),
    offerSavings = offerSavings?.price?.toPrice(),
    membershipSavings = membershipSavings?.price?.toPrice(),
    incentiveSavings = incentiveSavings?.price?.toPrice(),
    totalSavings = totalSavings?.price?.toPrice(),
    totalPrice = totalPrice?.price?.toPrice(),
    toPay = toPay?.price?.toPrice()
)

/**
 * Each server field maps to the model field of the same name.
 */
fun GetOrderQuery.Actual.toActualTotals() = OrderActualTotals(
    deliveryCharge = deliveryCharge?.price?.toPrice(),
    depositCharge = depositCharge?.price?.toPrice(),
    carrierBagCharge = carrierBagCharge?.price?.toPrice(),
    offerSavings = offerSavings?.price?.toPrice(),
    partnerDiscountSavings = partnerDiscountSavings?.price?.toPrice(),
    membershipSavings = membershipSavings?.price?.toPrice(),
    savings = savings?.price?.toPrice(),
    pickedPrice = pickedPrice?.price?.toPrice(),
    paid = paid?.price?.toPrice()
)

/**
 * The billing address is required on the card fragment and is always mapped.
 */
fun GetOrderQuery.CardPayment.toPaymentCard() = PaymentCard(
    type = cardPayment.cardType,
    holderName = cardPayment.cardholderName,
    maskedNumber = cardPayment.maskedCardNumber,
    startDate = cardPayment.startDate,
    expiryDate = cardPayment.expiryDate,
    isBusinessAccount = cardPayment.businessAccount,
    billingAddress = cardPayment.billingAddress.toBillingAddressDetails()
)

/**
 * Copies the same eight address fields as toSlotAddress, but into OrderAddressDetails, the type
 * payment cards use.
 */
fun CardPayment.BillingAddress.toBillingAddressDetails() =
    OrderAddressDetails(
        id = orderAddress.id,
        line1 = orderAddress.line1,
        line2 = orderAddress.line2,
        line3 = orderAddress.line3,
        postalCode = orderAddress.postalCode,
        town = orderAddress.town,
        region = orderAddress.region,
        country = orderAddress.country
    )

/**
 * Shared by the branch and delivery wrappers below, which each unwrap their orderAddress fragment
 * before calling it.
 */
private fun OrderAddress.toSlotAddress() = SlotAddress(
    id = id,
    line1 = line1,
    line2 = line2,
    line3 = line3,
    postalCode = postalCode,
    town = town,
    region = region,
    country = country
)

/**
 * Null entries inside the gift card and voucher lists are dropped, but an absent list stays null
 * rather than becoming empty.
 */
fun GetOrderQuery.PaymentInfo.toOrderPayment(): OrderPayment {
    return OrderPayment(
        giftCards = giftCards?.filterNotNull()?.map { it.toGiftCard() },
        giftVouchers = giftVouchers?.filterNotNull()?.map { it.toGiftVoucher() },
        paymentCard = cardPayment?.toPaymentCard()
    )
}

fun OrderSlot.BranchAddress.toBranchSlotAddress(): SlotAddress = orderAddress.toSlotAddress()

fun OrderSlot.DeliveryAddress.toDeliverySlotAddress(): SlotAddress = orderAddress.toSlotAddress()

/**
 * Delivery address and status are optional and map to null, while the branch address is required;
 * status is matched by its rawValue against OrderSlotStatus constant names.
 */
fun OrderSlot.toOrderSlotDetails(): OrderSlotDetails {
    // The slot date and start time both come from startDateTime, and the end time comes from
    // endDateTime.
    return OrderSlotDetails(
        type = SlotType.valueOf(type),
        branchId = branchId,
        branchName = branchName,
        date = getSlotDate(startDateTime),
        starTime = getSlotTime(startDateTime),
        endTime = getSlotTime(endDateTime),
        melbeLioCutoffDateTime = getTimestamp(melbeLioCutoffDateTime),
        deliveryAddress = deliveryAddress?.toDeliverySlotAddress(),
        branchAddress = branchAddress.toBranchSlotAddress(),
        status = status?.let { com.alrato.sdk.services.orders.model.OrderSlotStatus.valueOf(it.rawValue) }
    )
}

/**
 * Converts the server amount to Float before building the domain Price, so the model holds Float
 * precision alongside the server's currency code.
 */
fun com.alrato.sdk.graphql.fragment.Price.toPrice() = Price.of(amount.toFloat(), currencyCode)
