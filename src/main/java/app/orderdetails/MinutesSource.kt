/*
 * Gives the order-action list items a shared read-only minute count, filled from minutes until
 * cut-off.
 */
package app.orderdetails

interface MinutesSource {
    val minutes: Int
}
