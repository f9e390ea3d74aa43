/*
 * Singleton event that calls AddressHandler.confirmAddress; a handler that lacks AddressHandler
 * makes the cast in dispatchTo throw.
 */
package account.registration

object ConfirmAddress : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as AddressHandler)
    }

    fun applyTo(handler: AddressHandler) {
        handler.confirmAddress()
    }
}
