/*
 * Event that forwards a last-name string unchanged to PersonalDetailsHandler.updateLastName; the
 * handler must implement that interface or the cast throws.
 */
package account.registration

data class LastNameChange(
    private val name: String
) : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as PersonalDetailsHandler)
    }

    fun applyTo(handler: PersonalDetailsHandler) {
        handler.updateLastName(name)
    }
}
