/*
 * Notified each time the ValsaNia dialog leaves for checkout or order confirmation.
 */
package hilt.checkout.dialogs

interface ValsaNiaListener {

    fun onProceedToCheckout()
}
