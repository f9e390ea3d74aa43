/*
 * Extends the search address listener with a single callback for a current-location click.
 */
package app.address.selection

interface CancelListener : SearchUserAddressListener {
    fun onCurrentLocationClicked()
}
