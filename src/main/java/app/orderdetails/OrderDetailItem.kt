/*
 * Models the rows of an order-details list as one sealed hierarchy. Each row carries an integer
 * view type fixed through its constructor. Nested sealed groups such as Header, Products, Notice
 * and Summary pass one view type for all their variants, so code that consumes these rows must
 * tell those variants apart by class, not by number.
 */
package app.orderdetails

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.banner2.MessageBanner
import app.delivery5.SupportPhone
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus

/**
 * Each direct subclass passes a distinct number from 0 to 13, except 10, which no subclass uses.
 */
sealed class OrderDetailItem(val viewType: Int) {
    data class OrderActionsPlaced(
        val orderActions: OrderActions
    ) : OrderDetailItem(1), MinutesSource {
        /**
         * Read once at construction, so it always equals minutesUntilCutOffDate of the wrapped
         * actions.
         */
        override val minutes: Int = orderActions.minutesUntilCutOffDate
    }

    data class OrderActionsAmending(
        val orderActions: OrderActions
    ) : OrderDetailItem(0), MinutesSource {
        /**
         * Same minute value as the placed variant; only the view type differs, 0 here versus 1.
         */
        override val minutes: Int = orderActions.minutesUntilCutOffDate
    }

    sealed class Header : OrderDetailItem(12) {

        /**
         * Without an argument the header shows the show-more-details string; not a data class, so
         * instances compare by identity.
         */
        class TextHeader(
            @StringRes val stringId: Int = R.string.show_more_details_header
        ) : Header()

        object BlankHeader : Header()
    }

    object Progress : OrderDetailItem(3)

    data class OrderCategoryHeader(
        val name: String
    ) : OrderDetailItem(7)

    /**
     * bottomMargin is the only var among these rows and sits in the primary constructor, so
     * changing it after creation also changes equals and hashCode.
     */
    data class OrderDetailLine(
        val titleText: OrderDetailLineText,
        val valueText: OrderDetailLineText? = null,
        @DrawableRes val drawable: Int? = null,
        @Dimension val topMargin: Int,
        @Dimension var bottomMargin: Int
    ) : OrderDetailItem(9)

    sealed class Products : OrderDetailItem(8) {
        data class Content(
            val product: OrderDetailsProduct
        ) : Products()

        object EmptyProducts : Products()
    }

    data class DeliveryTrack(
        val deliveryStatus: DeliveryStatus,
        val driverName: String?
    ) : OrderDetailItem(11)

    sealed class Notice : OrderDetailItem(2) {
        object Spacer : Notice()

        object Divider : Notice()

        object Padding : Notice()

        class CustomerSupportNotice(val customerSupport: SupportPhone) : Notice()
    }

    class CustomerSupport(val customerSupport: SupportPhone) : OrderDetailItem(4)

    sealed class Summary : OrderDetailItem(6) {
        data class Content(
            val orderProductsCount: Int
        ) : Summary()

        object EmptySummary : Summary()
    }

    class OrderSummary(
        val orderId: String,
        val orderValue: String
    ) : OrderDetailItem(5)

    /**
     * cta defaults to null, which is distinct from the NoAction object.
     */
    class ViewStateItem(
        val viewState: MessageBanner,
        val cta: CallToAction? = null
    ) : OrderDetailItem(13) {
        sealed class CallToAction {
            object NoAction : CallToAction()
        }
    }
}
