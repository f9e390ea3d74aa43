/*
 * Two checkout kinds; isOrder is true only for ORDER.
 */
package app.navigation3

enum class CheckoutType {
    PAYMENT,
    ORDER;

    val isOrder: Boolean
        get() = this == ORDER
}
