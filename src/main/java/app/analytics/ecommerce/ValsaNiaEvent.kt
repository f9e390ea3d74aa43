/*
 * Top-level event payload passed to the valsaNia endpoint, nesting EcommerceBody, PurchaseBody and
 * ValsaNiaAction. The companion factory assembles the whole tree from an order id, products,
 * customer id and date, so callers never build the nested layers themselves.
 */
package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName
import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalDateTime

data class ValsaNiaEvent(
    @SerializedName("event")
    private val event: String,
    @SerializedName("ecommerce")
    private val purchase: EcommerceBody,
    @SerializedName("user")
    private val user: AnalyticsUser,
    @SerializedName("orderDate")
    private val orderDate: String,
) {
    companion object {
        /**
         * The event name is always transaction_completed, and the action is always the amend
         * variant keyed by orderId.
         */
        fun createTransactionEvent(
            orderId: String,
            items: List<PurchaseProduct>,
            customerId: String,
            date: LocalDateTime,
        ): ValsaNiaEvent {
            return ValsaNiaEvent(
                event = "transaction_completed",
                purchase = EcommerceBody(
                    purchaseBody = PurchaseBody(
                        action = ValsaNiaAction.amend(orderId),
                        products = items
                    )
                ),
                user = AnalyticsUser(id = customerId),
                orderDate = DateFormatterUtils.formatLocalDateTime(
                    dateToFormat = date,
                    requestedFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )
            )
        }
    }
}
