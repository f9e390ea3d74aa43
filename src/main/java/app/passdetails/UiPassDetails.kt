/*
 * Holds the display-ready text for a pass: its status, subscription length and fee.
 */
package app.passdetails

internal data class UiPassDetails(
    val uiPassStatus: UiPassStatus,
    val subscriptionLength: String,
    val subscriptionFee: String
)
