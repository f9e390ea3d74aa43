/*
 * Singleton event that calls PersonalDetailsHandler.requestNumber; any other handler type makes
 * the cast in dispatchTo throw.
 */
package account.registration

object RequestNumber : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as PersonalDetailsHandler)
    }

    fun applyTo(handler: PersonalDetailsHandler) {
        handler.requestNumber()
    }
}
