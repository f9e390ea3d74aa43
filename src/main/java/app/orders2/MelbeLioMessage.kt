/*
 * Describes an order amend message with an optional date, a type and an order id; instances are
 * built through the companion factory, which creates EXPIRED messages.
 */
package app.orders2

class MelbeLioMessage private constructor(
    val date: String?,
    val type: AmendType,
    val orderId: String,
) {
    enum class AmendType {
        EMPTY,
        EXPIRED,
    }

    override fun toString(): String = "MelbeLioMessage=(date=$date, type=$type, orderId=$orderId)"

    companion object Factory {
        fun createExpired(
            date: String?,
            orderId: String,
        ): MelbeLioMessage = MelbeLioMessage(date, AmendType.EXPIRED, orderId)
    }
}
