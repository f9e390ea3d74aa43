/*
 * Turns one order's OrderCardData into everything an order card shows: title, icon, colours,
 * visibility flags, the action list and the formatted header, total and body text. The sealed base
 * class holds the shared text builders and visibility rules, and each nested subclass fixes the
 * abstract members for one card situation: completed, cancelled, reorder, checkout, amending,
 * missed, placed, refund pending, preparing, picked and payment failed. Derived getters such as
 * actionVisibility and isAmendingVisible read the subclass's headerVisibility and state, so a
 * subclass changes what the card shows by overriding only those. The text builders take a Context
 * and read order values that were fixed when the instance was built.
 */
package com.alrato.groceries.shared.views.orders.card.state

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.StringRes
import app.bindingadapters.SearchHighlighter
import app.datetime.DateFormatterUtils
import app.datetime.toLowerCaseUk
import app.extensions.isBeforeNow
import app.extensions.isBeforeTomorrow
import app.orders.card.DayHeader
import app.selection.Selectable
import app.tracking.Trackable
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.shared.models.AmendType
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus

/**
 * The constructor is private, so only the nested classes can extend this type, and a when over its
 * cases can list them all. The base initializers read only orderData and never the abstract
 * members, so subclasses can back those with fields that are set after the base constructor has
 * run.
 */
@Suppress("TooManyFunctions", "UseIfInsteadOfWhen")
sealed class OrderCardState2 private constructor(
    val orderData: OrderCardData,
    val carouselIndex: Int
) {
    /**
     * Stays GONE unless a subclass overrides it; of the shown families only CompletedNewState
     * returns VISIBLE.
     */
    open val visibility: Int = View.GONE
    val postcode = orderData.postcode

    /**
     * Starts false and no shown code assigns it, so isNewIconShown is false unless a subclass
     * overrides it.
     */
    private var newIconShown: Boolean = false
    private val editable = orderData.isTrolleyInAmendMode
    /**
     * An order counts as placed only when its status maps to placed and it is not being amended at
     * the same moment; isActionEnabled reads this flag.
     */
    private val placed = orderData.status.shouldMapAsPlaced() && !orderData.isBeingAmended
    private val amending = orderData.isBeingAmended
    private val defaultBackground = R.color.white

    /**
     * Defaults to a plain colour resource; ReorderState and PaymentFailedState return a drawable
     * resource instead, so callers must handle either kind of id.
     */
    open val background get() = defaultBackground
    open val isNewIconShown get() = newIconShown
    /**
     * Holds the driver name from the delivery tracking, or null when the order has no tracking.
     */
    val trackingId = orderData.uiDeliveryTracking?.driverName
    val alertMessage = orderData.alertMessage

    /**
     * Each concrete subclass must supply the members below; the shared getters further down
     * combine headerVisibility and state to decide what is visible and enabled.
     */
    abstract val maxLines: Int
    abstract val iconRes: Int
    abstract val progressStep: Int
    abstract val titleRes: Int
    abstract val textColor: Int
    abstract val actions: List<OrderCardActionType>
    abstract val deliveryStatus: DeliveryStatus?
    abstract val state: OrderCardState?
    abstract val stateColor: Int
    abstract val secondaryVisibility: Int
    abstract val headerVisibility: Int
    abstract val iconColor: Int

    /**
     * Only the future-date branch of buildAmendText uses this; full-width cards get the longer
     * pending text and other cards the short one.
     */
    @StringRes
    private fun getPendingInfoRes(): Int = when {
        orderData.isFullWidth -> R.string.order_details_pending_date_info
        else -> R.string.order_details_short_pending_info
    }

    /**
     * Formats the same order cut-off timestamp twice, once as a day and month and once as a time,
     * and passes the time through toLowerCaseUk. For a cut-off at 14:30 on 3 March, the patterns
     * "d MMM" and "h:mma" give "3 Mar" and a 2:30 time with its AM/PM marker.
     */
    fun buildAmendingInfo(context: Context) = context.getString(
        R.string.order_card_amending_info,
        DateFormatterUtils.formatZonedDateTimeWith(orderData.orderCutOffTimestamp, "d MMM"),
        DateFormatterUtils.formatZonedDateTimeWith(
            orderData.orderCutOffTimestamp,
            "h:mma"
        ).toLowerCaseUk()
    )

    /**
     * Body text while the order is being amended; buildBodyText calls it only when amending is
     * true.
     */
    private fun buildSlotWarning(context: Context): SpannableStringBuilder {
        val slotCutoff = orderData.slotCutOffTimestamp
        // The result is compared with true, so a null slot cut-off falls to the else branch and
        // the text is built from the order cut-off instead.
        val infoText = if (slotCutoff?.toLocalDate()?.isBeforeNow() == true) {
            context.getString(
                R.string.order_card_slot_warning_info_today,
                DateFormatterUtils.formatZonedDateTimeWith(slotCutoff, "h:mma").toLowerCaseUk()
            )
        } else {
            context.getString(
                R.string.order_card_slot_warning_info,
                DateFormatterUtils.formatZonedDateTimeWith(orderData.orderCutOffTimestamp, "h:mma").toLowerCaseUk(),
                DateFormatterUtils.formatZonedDateTimeWith(orderData.orderCutOffTimestamp, "EEE d MMM")
            )
        }
        // Styles the chosen string with a medium and a light typeface, the same pair that
        // buildAmendText uses, so both body texts look alike.
        return SearchHighlighter.formatWithTypefaces(
            infoText,
            context,
            R.font.gill_sans_nova_medium,
            R.font.gill_sans_nova_light
        )
    }

    /**
     * True when any one of the three holds; isAmendingVisible also needs the header to be visible.
     */
    private fun needsAmendNotice(): Boolean = amending
        || orderData.hasDeliveryTracking
        || orderData.amendType.isChristmas()

    /**
     * Once an in-progress order has passed its cut-off, the fixed "unable to amend" string is
     * returned without the typeface styling; every other case goes to buildAmendText.
     */
    private fun buildUnableOrAmendText(context: Context): SpannableStringBuilder = when {
        orderData.status.shouldMapAsInProgress() && orderData.hasOrderCutOffPassed ->
            SpannableStringBuilder(context.getString(R.string.order_details_unable_to_amend))
        else -> buildAmendText(context)
    }

    private fun buildAmendText(context: Context): SpannableStringBuilder {
        // The when's value is used, so it must cover every AmendType; adding a new type breaks
        // compilation here until a branch is written for it.
        val text = when (val amendType = orderData.amendType) {
            AmendType.Christmas -> context.getString(R.string.order_details_christmas_amend)
            is AmendType.Variable -> context.getString(
                when {
                    amendType.isEntertainingCollection -> R.string.order_details_entertaining_collection_amend
                    else -> R.string.order_details_entertaining_items_amend
                }
            )
            AmendType.Fixed -> {
                // With no cut-off the result is an empty builder and the typeface step below is
                // skipped.
                val cutoffDate = orderData.orderCutOffTimestamp?.toLocalDate()
                    ?: return SpannableStringBuilder()
                // Starts as the plain pending string and is swapped only in the future-date
                // branch, so the today and tomorrow texts always use this resource.
                var pendingInfoRes: Int = R.string.order_details_pending_info
                // Order matters: a date that passes isBeforeNow would also pass isBeforeTomorrow,
                // so today is tested first. The last branch formats the date with a pattern taken
                // from string resources.
                val pendingText = when {
                    cutoffDate.isBeforeNow() ->
                        context.getString(R.string.order_card_amending_info_today)
                    cutoffDate.isBeforeTomorrow() ->
                        context.getString(R.string.order_card_amending_info_tomorrow)
                    else -> {
                        pendingInfoRes = getPendingInfoRes()
                        DateFormatterUtils.formatLocalDate(
                            cutoffDate,
                            context.getString(R.string.order_card_amend_cutoff_full_format)
                        )
                    }
                }
                // The chosen resource takes the cut-off time as its first argument and the today,
                // tomorrow or date text as its second.
                context.getString(
                    pendingInfoRes,
                    DateFormatterUtils.formatZonedDateTimeWith(orderData.orderCutOffTimestamp, "h:mma").toLowerCaseUk(),
                    pendingText
                )
            }
        }
        return SearchHighlighter.formatWithTypefaces(
            text,
            context,
            R.font.gill_sans_nova_medium,
            R.font.gill_sans_nova_light
        )
    }

    /**
     * Needs both the header shown by the subclass and one of the conditions in needsAmendNotice.
     */
    val isAmendingVisible: Boolean get() = headerVisibility == View.VISIBLE && needsAmendNotice()
    /**
     * Hidden while the new icon is shown, and also when the formatted order value is empty.
     */
    val subtitleVisibility
        get() = if (!isNewIconShown && orderData.formattedOrderValue.isNotEmpty()) View.VISIBLE else View.GONE
    /**
     * Shown when either the address or the postcode has non-blank text. The new-icon card always
     * hides it, even when an address exists.
     */
    val addressVisibility: Int get() = when {
        isNewIconShown -> View.GONE
        orderData.address.isNullOrBlank().not() || postcode.isNullOrBlank().not() -> View.VISIBLE
        else -> View.GONE
    }
    val orderReference: String? get() = orderData.address
    /**
     * Works as a marker check: only ReorderSelectableState, PaymentFailedSelectableState and the
     * PreparingState family implement Selectable.
     */
    val isSelectable: Boolean get() = this is Selectable
    val isChristmasAmend: Boolean get() = headerVisibility == View.VISIBLE && orderData.amendType.isChristmas()
    val amendVisibility: Int get() = when {
        amending -> View.VISIBLE
        else -> View.GONE
    }
    /**
     * A state of null hides the actions even when the header is visible; AmendingState without
     * canChangeSlot, the Amending Alt states and PickedBaseState all hit this case.
     */
    val actionVisibility: Int get() = when {
        isNewIconShown -> View.GONE
        headerVisibility == View.VISIBLE && state != null -> View.VISIBLE
        else -> View.GONE
    }
    /**
     * Uses an is check, so the CompletedNewTitleState and CompletedNewDefaultState subclasses also
     * count.
     */
    val isCompletedNew: Boolean
        get() = this is CompletedNewState

    /**
     * Uses the tracking ETA window when tracking exists and reports one. Otherwise, including when
     * tracking is null, it falls back to the scheduled from and to times, and both values fill the
     * same timetable string.
     */
    private fun buildTimetable(context: Context): String = (orderData.uiDeliveryTracking
        .takeIf { it?.hasEtaWindow() == true }
        ?.run { Pair(etaStartTime, etaEndTime) }
        ?: Pair(orderData.scheduleFromTime, orderData.scheduleToTime))
        .let { (start, end) -> context.getString(R.string.orders_delivery_timetable, start, end) }

    /**
     * Builds the header in this order: an optional collection prefix, the day, a separator, then
     * the time range. The new-icon layout uses the short collection label and a newline, so the
     * time moves to a second line. Other cards keep it all on one line separated by spaces.
     */
    fun buildHeaderText(context: Context): String = StringBuilder()
        .apply {
            if (orderData.type.isClickAndCollect) {
                append(
                    context.getString(
                        when {
                            isNewIconShown -> R.string.orders_headers_collection_short
                            else -> R.string.orders_headers_collection
                        }
                    )
                ).append(" ")
            }
            // DayHeader also receives the new-icon flag, so the day label can differ between the
            // two layouts.
            append(DayHeader.forDate(orderData.scheduleDate, isNewIconShown).toText(context))
            append(when {
                isNewIconShown -> "\n"
                else -> " "
            })
            append(buildTimetable(context))
        }
        .toString()

    /**
     * Returns an empty string when there is no currency-formatted value; otherwise the estimated
     * flag picks the estimated or the actual total wording around the same value.
     */
    fun buildTotalText(context: Context): String = orderData.currencyFormattedOrderValue?.let {
        when {
            orderData.isEstimatedPrice -> context.getString(R.string.order_details_estimated_total, it)
            else -> context.getString(R.string.order_details_actual_total, it)
        }
    }.orEmpty()

    // A slot change on a placed order is only allowed while the trolley is not in amend mode
    fun isActionEnabled(): Boolean = when {
        // Every other state is enabled unless it equals SyteLorDisabledState, which
        // CompletedDefaultState and CancelledDefaultState return.
        state == OrderCardState.ChangeSlotState && placed -> !editable
        else -> state != OrderCardState.SyteLorDisabledState
    }

    /**
     * The amending flag is fixed at construction, so a card keeps the same kind of body text until
     * a new state object is built.
     */
    fun buildBodyText(context: Context): SpannableStringBuilder = when {
        amending -> buildSlotWarning(context)
        else -> buildUnableOrAmendText(context)
    }

    /**
     * Shared base for completed cards: success icon and colour, grey text, no delivery status and
     * the secondary line hidden; title, header, state and actions come from the two branches
     * below.
     */
    abstract class CompletedState(orderData: OrderCardData, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconColor get() = R.color.wSuccessGreen
        override val iconRes get() = R.drawable.delivery_tracking_success_borderless
        override val textColor: Int = R.color.wGrey
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        override val deliveryStatus: DeliveryStatus? get() = null
    }

    /**
     * The older completed card: header shown, the new-icon layout forced off and a single SyteLor
     * action.
     */
    open class CompletedPreviousState(orderData: OrderCardData, carouselIndex: Int) : CompletedState(orderData, carouselIndex) {
        override val titleRes: Int = R.string.orders_completed
        override val headerVisibility: Int get() = View.VISIBLE
        override val visibility: Int get() = View.GONE
        override val isNewIconShown: Boolean get() = false
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
        override val state: OrderCardState? get() = OrderCardState.SyteLorState
    }

    class CompletedTitleState(orderData: OrderCardData, carouselIndex: Int) : CompletedPreviousState(orderData, carouselIndex) {
        override val titleRes: Int = R.string.orders_completed
    }

    /**
     * Same as CompletedPreviousState but with the disabled SyteLor state, which makes
     * isActionEnabled return false.
     */
    class CompletedDefaultState(orderData: OrderCardData, carouselIndex: Int) : CompletedPreviousState(orderData, carouselIndex) {
        override val state: OrderCardState? get() = OrderCardState.SyteLorDisabledState
    }

    /**
     * The highlighted completed card: the card itself is visible, the header is hidden and the
     * new-icon layout is forced on. As a result subtitle, address and actionVisibility all resolve
     * to GONE here, and buildHeaderText uses the short two-line form.
     */
    open class CompletedNewState(orderData: OrderCardData, carouselIndex: Int) : CompletedState(orderData, carouselIndex) {
        override val titleRes: Int = R.string.orders_completed_new
        override val headerVisibility: Int get() = View.GONE
        override val visibility: Int get() = View.VISIBLE
        override val isNewIconShown: Boolean get() = true
        override val state: OrderCardState? get() = OrderCardState.ShopThisOrderState
        override val actions: List<OrderCardActionType> = listOf(
            OrderCardActionType.ViewOrderDetails,
            OrderCardActionType.SyteLor,
            OrderCardActionType.ViewAllPreviousOrders
        )
    }

    class CompletedNewTitleState(orderData: OrderCardData, carouselIndex: Int) : CompletedNewState(orderData, carouselIndex) {
        override val titleRes: Int = R.string.orders_completed_new
    }

    /**
     * Keeps the three actions of CompletedNewState but uses the disabled shop-this-order state.
     */
    class CompletedNewDefaultState(orderData: OrderCardData, carouselIndex: Int) : CompletedNewState(orderData, carouselIndex) {
        override val state: OrderCardState? get() = OrderCardState.ShopThisOrderDisabledState
    }

    /**
     * Cancelled card with the cancelled icon and a single SyteLor action; CancelledDefaultState
     * swaps in the disabled state so isActionEnabled returns false.
     */
    open class CancelledState(orderData: OrderCardData, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconColor get() = R.color.wChia
        override val iconRes get() = R.drawable.delivery_tracking_canceled_borderless
        override val titleRes: Int = R.string.orders_cancelled
        override val textColor: Int = R.color.wGrey
        override val headerVisibility: Int get() = View.VISIBLE
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        override val deliveryStatus: DeliveryStatus? get() = null
        override val state: OrderCardState? get() = OrderCardState.SyteLorState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
    }

    class CancelledStatusState(orderData: OrderCardData, carouselIndex: Int) : CancelledState(orderData, carouselIndex) {
        override val titleRes: Int = R.string.orders_cancelled
    }

    class CancelledDefaultState(orderData: OrderCardData, carouselIndex: Int) : CancelledState(orderData, carouselIndex) {
        override val state: OrderCardState? get() = OrderCardState.SyteLorDisabledState
    }

    /**
     * A cancelled-titled card with an error icon and a red-stroked drawable background. The state
     * and actions use narrower override types, so code holding a ReorderState gets
     * ReOrderItemsState without a cast.
     */
    open class ReorderState(orderData: OrderCardData, showDeliveryTracking: Boolean, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconColor get() = R.color.wErrorRed
        override val iconRes get() = R.drawable.ic_error_info
        override val titleRes: Int = R.string.orders_cancelled
        override val textColor: Int = R.color.wGrey
        override val headerVisibility: Int get() = View.VISIBLE
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        /**
         * Set once at construction: with tracking shown it takes the tracking status, which is
         * still null when the order has no tracking.
         */
        override val deliveryStatus: DeliveryStatus? = when {
            showDeliveryTracking -> orderData.uiDeliveryTracking?.status
            else -> null
        }
        override val background: Int get() = R.drawable.background_white_stroke_red
        override val state: OrderCardState.ReOrderItemsState get() = OrderCardState.ReOrderItemsState
        override val actions: List<OrderCardActionType.ReOrderItems> = listOf(OrderCardActionType.ReOrderItems)
    }

    /**
     * Always shows the delivery status and implements Selectable, so isSelectable is true.
     */
    class ReorderSelectableState(orderData: OrderCardData, carouselIndex: Int) : ReorderState(orderData, true, carouselIndex), Selectable

    /**
     * Checkout card that forces the secondary line visible; everything else comes from
     * CheckoutState.
     */
    class CheckoutVariantState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : CheckoutState(orderData, newIconShown, carouselIndex) {
        override val secondaryVisibility: Int get() = View.VISIBLE
    }

    /**
     * Builds on AmendingState but always shows the header and uses the checkout state, so the
     * actions stay visible even when the slot cannot change.
     */
    open class CheckoutState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : AmendingState(orderData, newIconShown, carouselIndex) {
        override val secondaryVisibility: Int get() = View.GONE
        override val headerVisibility: Int get() = View.VISIBLE
        override val state: OrderCardState? get() = OrderCardState.CheckoutState
        /**
         * Checkout comes first and DiscardChanges last; ChangeSlot sits between them only when
         * canChangeSlot is true.
         */
        override val actions: List<OrderCardActionType> = when {
            orderData.canChangeSlot -> listOf(OrderCardActionType.Checkout, OrderCardActionType.ChangeSlot, OrderCardActionType.DiscardChanges)
            else -> listOf(OrderCardActionType.Checkout, OrderCardActionType.DiscardChanges)
        }
    }

    /**
     * Narrows state to a non-null FakeLoadingState.
     */
    class CheckoutDefaultState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : CheckoutState(orderData, newIconShown, carouselIndex) {
        override val state: OrderCardState get() = OrderCardState.FakeLoadingState
    }

    /**
     * Error variant: secondary line shown and the state colour switched to red.
     */
    class CheckoutErrorState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : CheckoutState(orderData, newIconShown, carouselIndex) {
        override val secondaryVisibility: Int get() = View.VISIBLE
        override val stateColor: Int get() = R.color.wErrorRed
    }

    /**
     * Card for an order whose trolley is being amended. The newIconShown parameter only picks the
     * pencil icon here and does not change isNewIconShown. maxLines is 0 here, where the other
     * families use 4.
     */
    open class AmendingState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        override val maxLines: Int = 0
        override val progressStep: Int = 0
        override val iconRes: Int = when {
            newIconShown -> R.drawable.ic_pencil
            else -> R.drawable.delivery_tracking_pending_borderless
        }
        override val iconColor get() = R.color.wCorporateLimeGreen
        override val titleRes: Int get() = R.string.orders_amending
        override val textColor: Int get() = R.color.wSquidInk
        /**
         * Header, state and actions all follow canChangeSlot. Without it the header is hidden,
         * state is null and only DiscardChanges stays, so actionVisibility is GONE.
         */
        override val headerVisibility: Int = when {
            orderData.canChangeSlot -> View.VISIBLE
            else -> View.GONE
        }
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int get() = R.color.wSquidInk
        /**
         * For ChangeSlotState, isActionEnabled also checks placed and editable; see the comment
         * there.
         */
        override val state: OrderCardState? = when {
            orderData.canChangeSlot -> OrderCardState.ChangeSlotState
            else -> null
        }
        override val actions: List<OrderCardActionType> = when {
            orderData.canChangeSlot -> listOf(OrderCardActionType.ChangeSlot, OrderCardActionType.DiscardChanges)
            else -> listOf(OrderCardActionType.DiscardChanges)

        }
        override val deliveryStatus: DeliveryStatus? get() = null
    }

    /**
     * Same choices as AmendingState, plus the secondary line and a red state colour.
     */
    class AmendingErrorState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : AmendingState(orderData, newIconShown, carouselIndex) {
        override val secondaryVisibility: Int get() = View.VISIBLE
        override val stateColor: Int get() = R.color.wErrorRed
    }

    /**
     * Forces the header visible even when the slot cannot change; state may still be null then,
     * which keeps actionVisibility GONE.
     */
    class ReversedAmendingState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : AmendingState(orderData, newIconShown, carouselIndex) {
        override val secondaryVisibility: Int get() = View.VISIBLE
        override val headerVisibility: Int get() = View.VISIBLE
    }

    /**
     * Missed-delivery card whose main state is a call to standard customer care, with SyteLor as a
     * second action.
     */
    open class MissedState(orderData: OrderCardData, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconColor get() = R.color.wChia
        override val iconRes get() = R.drawable.delivery_tracking_canceled_borderless
        override val titleRes: Int = R.string.order_card_delivery_status_missed
        override val textColor: Int = R.color.wGrey
        override val headerVisibility: Int get() = View.VISIBLE
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        override val state: OrderCardState? get() = OrderCardState.CallCustomerCareState.StandardCustomerCareState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.CallCustomerCare.Standard, OrderCardActionType.SyteLor)
        override val deliveryStatus: DeliveryStatus? get() = null
    }

    /**
     * Swaps the title and the main state to SyteLor but keeps the customer-care action first in
     * the list inherited from MissedState.
     */
    class DeliveryCancelledState(orderData: OrderCardData, carouselIndex: Int) : MissedState(orderData, carouselIndex) {
        override val titleRes: Int = R.string.order_card_delivery_status_cancelled
        override val state: OrderCardState? get() = OrderCardState.SyteLorState
    }

    /**
     * Placed-order card. Its state is backed by a field set at construction, and the actions list
     * amend, SyteLor and cancel in that order.
     */
    open class PlacedState(orderData: OrderCardData, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconColor get() = R.color.wChia
        override val iconRes get() = R.drawable.delivery_tracking_pending_borderless
        override val titleRes: Int = R.string.orders_placed
        override val textColor: Int = R.color.wGrey
        override val headerVisibility: Int get() = View.VISIBLE
        override val secondaryVisibility: Int get() = View.VISIBLE
        override val stateColor: Int = R.color.wSquidInk
        /**
         * A disabled amend state: the header is visible, so actionVisibility is VISIBLE while
         * isActionEnabled still returns true, because only SyteLorDisabledState is treated as
         * disabled.
         */
        override val state: OrderCardState? = OrderCardState.DisabledAmendState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.MelbeLio, OrderCardActionType.SyteLor, OrderCardActionType.CancelOrder)
        override val deliveryStatus: DeliveryStatus? get() = null
    }

    /**
     * Replaces the disabled state with an abbreviated amend state whose Christmas theme follows
     * the order's amend type; the actions stay the same as PlacedState.
     */
    open class PlacedAmendableState(orderData: OrderCardData, carouselIndex: Int) : PlacedState(orderData, carouselIndex) {
        override val state: OrderCardState? = OrderCardState.MelbeLioState(abbreviated = true, isChristmasThemed = orderData.amendType.isChristmas())
    }

    class PlacedAmendableErrorState(orderData: OrderCardData, carouselIndex: Int) : PlacedAmendableState(orderData, carouselIndex) {
        override val stateColor: Int get() = R.color.wErrorRed
    }

    /**
     * Drops MelbeLio from the actions and uses the disabled amend state.
     */
    class PlacedCancelableState(orderData: OrderCardData, carouselIndex: Int) : PlacedState(orderData, carouselIndex) {
        override val secondaryVisibility: Int get() = View.VISIBLE
        override val headerVisibility: Int get() = View.VISIBLE
        override val state: OrderCardState get() = OrderCardState.DisabledAmendState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor, OrderCardActionType.CancelOrder)
    }

    class PlacedErrorState(orderData: OrderCardData, carouselIndex: Int) : PlacedState(orderData, carouselIndex) {
        override val stateColor: Int get() = R.color.wErrorRed
    }

    /**
     * Placed family with the refund-pending title, the secondary line hidden, a SyteLor state and
     * customer care as the second action.
     */
    class RefundPendingState(orderData: OrderCardData, carouselIndex: Int) : PlacedState(orderData, carouselIndex) {
        override val titleRes: Int = R.string.orders_refund_pending
        override val secondaryVisibility: Int get() = View.GONE
        override val state: OrderCardState? get() = OrderCardState.SyteLorState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor, OrderCardActionType.CallCustomerCare.Standard)
    }

    /**
     * Footer card for tracked-delivery progress; every card in this family is Selectable.
     * showFooter has a default but comes before carouselIndex, so a call that leaves it out must
     * pass carouselIndex by name.
     */
    open class PreparingState(orderData: OrderCardData, showFooter: Boolean = true, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex), Selectable {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        /**
         * Both the icon and its colour switch to the warning versions when the order is
         * delivery-tracked; the Footer subclasses may replace the icon but keep this colour,
         * except FooterCompletedState.
         */
        override val iconColor: Int = when {
            orderData.isDeliveryTracked -> R.color.wWarning
            else -> R.color.wChia
        }
        override val iconRes: Int = when {
            orderData.isDeliveryTracked -> R.drawable.ic_warning
            else -> R.drawable.ic_delivery_type_delivery
        }
        override val titleRes get() = R.string.wismo_header_preparing
        override val textColor: Int = R.color.wEarlGrey
        /**
         * Fixed at construction from showFooter; in this family it decides isAmendingVisible and
         * actionVisibility.
         */
        override val headerVisibility: Int = when {
            showFooter -> View.VISIBLE
            else -> View.GONE
        }
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        override val state: OrderCardState? get() = OrderCardState.ViewOrderDetailsState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
        override val deliveryStatus: DeliveryStatus? = orderData.uiDeliveryTracking?.status
    }

    /**
     * The Footer subclasses change only the title, and sometimes the icon, state or actions, so
     * showFooter still controls their header.
     */
    class FooterNextState(orderData: OrderCardData, showFooter: Boolean, carouselIndex: Int) : PreparingState(orderData, showFooter, carouselIndex) {
        override val titleRes get() = R.string.wismo_header_next
    }

    class FooterOutForDeliveryState(orderData: OrderCardData, showFooter: Boolean, carouselIndex: Int) : PreparingState(orderData, showFooter, carouselIndex) {
        override val titleRes get() = R.string.wismo_header_out_for_delivery
    }

    class FooterCompletedState(orderData: OrderCardData, showFooter: Boolean, carouselIndex: Int) : PreparingState(orderData, showFooter, carouselIndex) {
        override val iconColor get() = R.color.wSuccessGreen
        override val iconRes get() = R.drawable.delivery_tracking_success_borderless
        override val titleRes get() = R.string.wismo_header_completed
    }

    /**
     * Uses the missed icon with customer care as state and first action. The icon colour still
     * follows isDeliveryTracked from PreparingState.
     */
    class FooterMissedState(orderData: OrderCardData, showFooter: Boolean, carouselIndex: Int) : PreparingState(orderData, showFooter, carouselIndex) {
        override val iconRes get() = R.drawable.delivery_tracking_canceled_borderless
        override val titleRes get() = R.string.wismo_header_missed
        override val state: OrderCardState? get() = OrderCardState.CallCustomerCareState.StandardCustomerCareState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.CallCustomerCare.Standard, OrderCardActionType.SyteLor)
    }

    class FooterCancelledState(orderData: OrderCardData, showFooter: Boolean, carouselIndex: Int) : PreparingState(orderData, showFooter, carouselIndex) {
        override val iconRes get() = R.drawable.delivery_tracking_canceled_borderless
        override val titleRes get() = R.string.wismo_header_cancelled
    }

    /**
     * Trackable base for picked-delivery cards. The header is hidden, so actionVisibility is GONE
     * even in the subclasses that set TrackOnMapState.
     */
    open class PickedBaseState(orderData: OrderCardData, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex), Trackable {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconRes get() = R.drawable.delivery_tracking_en_route_borderless
        override val iconColor get() = R.color.wSuccessGreen
        override val titleRes get() = R.string.order_card_delivery_status_picked
        override val textColor: Int = R.color.wGrey
        override val headerVisibility: Int get() = View.GONE
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        override val state: OrderCardState? get() = null
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
        override val deliveryStatus: DeliveryStatus? get() = null
    }

    class PlacedDeliveryState(orderData: OrderCardData, carouselIndex: Int) : PickedBaseState(orderData, carouselIndex) {
        override val titleRes get() = R.string.order_card_delivery_status_placed
    }

    /**
     * Shows the out-for-delivery title with the map-tracking state; the actions repeat the single
     * SyteLor entry.
     */
    class OutForDeliveryState(orderData: OrderCardData, carouselIndex: Int) : PickedBaseState(orderData, carouselIndex) {
        override val titleRes get() = R.string.order_card_delivery_status_out_for_delivery
        override val state: OrderCardState? get() = OrderCardState.TrackOnMapState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
    }

    class NextDeliveryState(orderData: OrderCardData, carouselIndex: Int) : PickedBaseState(orderData, carouselIndex) {
        override val titleRes get() = R.string.order_card_delivery_status_next
        override val state: OrderCardState? get() = OrderCardState.TrackOnMapState
    }

    /**
     * Picked card with a visible header and order-details state, so its action is shown; the
     * delivery status comes from tracking and is null without it.
     */
    open class PickedState(orderData: OrderCardData, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconRes get() = R.drawable.delivery_tracking_en_route_borderless
        override val iconColor get() = R.color.wSuccessGreen
        override val titleRes get() = R.string.order_card_delivery_status_picked
        override val textColor: Int = R.color.wGrey
        override val headerVisibility: Int get() = View.VISIBLE
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        override val state: OrderCardState? get() = OrderCardState.ViewOrderDetailsState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
        override val deliveryStatus: DeliveryStatus? = orderData.uiDeliveryTracking?.status
    }

    class PlacedSlotState(orderData: OrderCardData, carouselIndex: Int) : PickedState(orderData, carouselIndex) {
        override val titleRes get() = R.string.order_card_delivery_status_placed
    }

    class OutForDeliverySlotState(orderData: OrderCardData, carouselIndex: Int) : PickedState(orderData, carouselIndex) {
        override val titleRes get() = R.string.order_card_delivery_status_out_for_delivery
        override val state: OrderCardState? get() = OrderCardState.ViewOrderDetailsState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
    }

    class NextSlotState(orderData: OrderCardData, carouselIndex: Int) : PickedState(orderData, carouselIndex) {
        override val titleRes get() = R.string.order_card_delivery_status_next
        override val state: OrderCardState? get() = OrderCardState.ViewOrderDetailsState
    }

    /**
     * Completed title with the success icon; narrowed state and action types, with the success
     * green inherited from PickedState.
     */
    class CompletedSlotState(orderData: OrderCardData, carouselIndex: Int) : PickedState(orderData, carouselIndex) {
        override val iconRes get() = R.drawable.delivery_tracking_success_borderless
        override val titleRes get() = R.string.orders_completed
        override val state: OrderCardState.ViewOrderDetailsState get() = OrderCardState.ViewOrderDetailsState
        override val actions: List<OrderCardActionType.SyteLor> = listOf(OrderCardActionType.SyteLor)
    }

    /**
     * Extends MissedSlotState, so it keeps the cancelled icon and wChia colour but replaces
     * customer care with the order-details state and a single SyteLor action.
     */
    class CancelledSlotState(orderData: OrderCardData, carouselIndex: Int) : MissedSlotState(orderData, carouselIndex) {
        override val titleRes get() = R.string.order_card_delivery_status_cancelled
        override val state: OrderCardState.ViewOrderDetailsState get() = OrderCardState.ViewOrderDetailsState
        override val actions: List<OrderCardActionType.SyteLor> = listOf(OrderCardActionType.SyteLor)
    }

    /**
     * Missed slot card: cancelled icon, wChia colour, and customer care as state and first action.
     */
    open class MissedSlotState(orderData: OrderCardData, carouselIndex: Int) : PickedState(orderData, carouselIndex) {
        override val iconRes get() = R.drawable.delivery_tracking_canceled_borderless
        override val iconColor get() = R.color.wChia
        override val titleRes get() = R.string.order_card_delivery_status_missed
        override val state: OrderCardState? get() = OrderCardState.CallCustomerCareState.StandardCustomerCareState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.CallCustomerCare.Standard, OrderCardActionType.SyteLor)
    }

    /**
     * Placed family that uses the shop-order state and only the SyteLor action, with the placed
     * title and colours.
     */
    class CheckoutAltState(orderData: OrderCardData, carouselIndex: Int) : PlacedState(orderData, carouselIndex) {
        override val state: OrderCardState get() = OrderCardState.ShopOrderState
        override val actions: List<OrderCardActionType> = listOf(OrderCardActionType.SyteLor)
    }

    /**
     * Amending card with no state and a hidden header, so both the actions and the amending notice
     * stay hidden.
     */
    open class AmendingAltState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : AmendingState(orderData, newIconShown, carouselIndex) {
        override val state: OrderCardState? get() = null
        override val secondaryVisibility: Int get() = View.GONE
        override val headerVisibility: Int get() = View.GONE
    }

    /**
     * Shows the header and secondary line, but state is still null from AmendingAltState, so
     * actionVisibility stays GONE.
     */
    class AmendingAltSwapState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : AmendingAltState(orderData, newIconShown, carouselIndex) {
        override val secondaryVisibility: Int get() = View.VISIBLE
        override val headerVisibility: Int get() = View.VISIBLE
    }

    class AmendingAltErrorState(orderData: OrderCardData, newIconShown: Boolean, carouselIndex: Int) : AmendingAltState(orderData, newIconShown, carouselIndex) {
        override val stateColor: Int get() = R.color.wErrorRed
        override val secondaryVisibility: Int get() = View.VISIBLE
        override val headerVisibility: Int get() = View.VISIBLE
    }

    /**
     * Payment-failed card. The warning's resolution action decides whether the card offers paying
     * now or calling customer care; state and actions always agree on that choice.
     */
    open class PaymentFailedState(orderData: OrderCardData, showDeliveryTracking: Boolean, carouselIndex: Int) : OrderCardState2(orderData, carouselIndex) {
        /**
         * Declared before state and actions because property initializers run in declaration
         * order; a null warning or resolution action gives false. For an order with a pay-now
         * resolution and a formatted value, state becomes PayNowState and the single action
         * PayNow, both carrying that value.
         */
        private val payNow = orderData.warning?.resolutionAction?.isPayNow() ?: false

        override val maxLines: Int = 4
        override val progressStep: Int = 0
        override val iconColor get() = R.color.wErrorRed
        override val iconRes get() = R.drawable.ic_error_info
        override val titleRes get() = R.string.order_card_delivery_status_payment_failed
        override val textColor: Int = R.color.wGrey
        override val headerVisibility: Int get() = View.VISIBLE
        override val secondaryVisibility: Int get() = View.GONE
        override val stateColor: Int = R.color.wSquidInk
        override val state: OrderCardState? = when {
            payNow -> OrderCardState.PayNowState(orderData.formattedOrderValue)
            else -> OrderCardState.CallCustomerCareState.PaymentFailedState
        }
        override val actions: List<OrderCardActionType> = listOf(
            when {
                payNow -> OrderCardActionType.PayNow(orderData.formattedOrderValue)
                else -> OrderCardActionType.CallCustomerCare.PaymentFailed
            }
        )
        override val deliveryStatus: DeliveryStatus? = when {
            showDeliveryTracking -> orderData.uiDeliveryTracking?.status
            else -> null
        }
        override val background: Int get() = R.drawable.background_white_stroke_red
    }

    /**
     * Always shows the delivery status and implements Selectable, so isSelectable is true.
     */
    class PaymentFailedSelectableState(orderData: OrderCardData, carouselIndex: Int) : PaymentFailedState(orderData, true, carouselIndex), Selectable
}
