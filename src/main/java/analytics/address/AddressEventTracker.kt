/*
 * Contract that exposes only the add-address-form-shown tracking call.
 */
package analytics.address

interface AddressEventTracker {
    fun trackAddAddressFormShown()
}
