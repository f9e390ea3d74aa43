/*
 * Singleton event that calls AddressHandler.saveAddress; dispatchTo throws for any other handler
 * type.
 */
package account.registration

object SaveAddress : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as AddressHandler)
    }

    fun applyTo(handler: AddressHandler) {
        handler.saveAddress()
    }
}
