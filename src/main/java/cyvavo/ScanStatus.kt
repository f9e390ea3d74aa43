/*
 * Five data-free scan phases, each a singleton object.
 */
package cyvavo

sealed interface ScanStatus {
    object Idle : ScanStatus
    object Scanning : ScanStatus
    object Found : ScanStatus
    object Failed : ScanStatus
    object Closed : ScanStatus
}
