/*
 * Singleton event that calls PersonalDetailsHandler.saveDetails; any other handler type makes the
 * cast in dispatchTo throw.
 */
package account.registration

object SaveDetails : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as PersonalDetailsHandler)
    }

    fun applyTo(handler: PersonalDetailsHandler) {
        handler.saveDetails()
    }
}
