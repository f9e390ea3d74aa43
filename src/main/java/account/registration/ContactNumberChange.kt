/*
 * Event that passes its number string unchanged to PersonalDetailsHandler.updateContactNumber;
 * dispatchTo casts, so the handler must implement that interface.
 */
package account.registration

data class ContactNumberChange(private val number: String) : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as PersonalDetailsHandler)
    }

    fun applyTo(handler: PersonalDetailsHandler) {
        handler.updateContactNumber(number)
    }
}
