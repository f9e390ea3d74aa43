/*
 * Singleton event that calls PersonalDetailsHandler.reset; any other handler type makes the cast
 * in dispatchTo throw.
 */
package account.registration

object Reset : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as PersonalDetailsHandler)
    }

    fun applyTo(handler: PersonalDetailsHandler) {
        handler.reset()
    }
}
