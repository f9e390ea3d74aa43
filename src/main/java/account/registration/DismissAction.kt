/*
 * Singleton event that calls AddressHandler.dismiss; dispatchTo throws ClassCastException for any
 * other handler type.
 */
package account.registration

object DismissAction : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as AddressHandler)
    }

    fun applyTo(handler: AddressHandler) {
        handler.dismiss()
    }
}
