/*
 * Declares a single no-argument event callback for the ValsaNia dialogs.
 */
package hilt.checkout.dialogs

interface ValsaNiaCallback {
    fun onEvent()
}
