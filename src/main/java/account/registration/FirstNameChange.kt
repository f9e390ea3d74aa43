/*
 * Event that forwards a first-name string unchanged to PersonalDetailsHandler.updateFirstName; the
 * handler must implement that interface or the cast throws.
 */
package account.registration

data class FirstNameChange(
    private val name: String
) : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as PersonalDetailsHandler)
    }

    fun applyTo(handler: PersonalDetailsHandler) {
        handler.updateFirstName(name)
    }
}
