/*
 * Four data-free scanning commands, each a singleton object.
 */
package cyvavo

sealed interface ScanAction {
    object Start : ScanAction
    object Stop : ScanAction
    object Cancel : ScanAction
    object Reset : ScanAction
}
