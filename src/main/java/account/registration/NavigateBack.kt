/*
 * Singleton event that calls navigateBack, routed through AddressHandler rather than
 * PersonalDetailsHandler, so the cast needs that type.
 */
package account.registration

object NavigateBack : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as AddressHandler)
    }

    fun applyTo(handler: AddressHandler) {
        handler.navigateBack()
    }
}
