/*
 * The two kinds of payload that a QrCodePayload can carry.
 */
package app.scan

enum class PayloadType {
    QUICK_CHECK,
    SCAN_PAY_GO
}
