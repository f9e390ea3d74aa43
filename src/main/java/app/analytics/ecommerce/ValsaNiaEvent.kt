package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName as c_2
import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalDateTime as f_2

data class ValsaNiaEvent(
    @c_2("event")
    private val event: String,
    @c_2("ecommerce")
    private val purchase: EcommerceBody,
    @c_2("user")
    private val user: AnalyticsUser,
    @c_2("orderDate")
    private val orderDate: String,
) {
    companion object {
        /**
         * orderId becomes the action id and customerId the user id, and the event name is always
         * transaction_completed.
         */
        fun createTransactionEvent(
            orderId: String,
            items: List<PurchaseProduct>,
            customerId: String,
            date: f_2,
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
