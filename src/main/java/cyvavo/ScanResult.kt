/*
 * Scan outcomes; only Processed carries decoded data and a navigate-back flag.
 */
package cyvavo

sealed class ScanResult {
    object Empty : ScanResult()
    data class Processed(val decodedInfo: DecodedInfo, val navigateBack: Boolean) : ScanResult()
    object Rejected : ScanResult()
    object Cancelled : ScanResult()
}
