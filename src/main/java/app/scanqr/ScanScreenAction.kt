/*
 * Data-free actions for starting, stopping and retrying a scan.
 */
package app.scanqr

sealed interface ScanScreenAction {
    object StartScan : ScanScreenAction
    object StopScan : ScanScreenAction
    object RetryScan : ScanScreenAction
}
