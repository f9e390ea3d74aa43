/*
 * Singleton event that calls CountryHandler.confirm; any other handler type makes the cast in
 * dispatchTo throw.
 */
package account.registration

object Confirm : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as CountryHandler)
    }

    fun applyTo(handler: CountryHandler) {
        handler.confirm()
    }
}
