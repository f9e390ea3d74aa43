/*
 * Stateless singleton event; dispatch only calls onRetryClicked, so one shared instance is enough.
 */
package app.content4

object RetryClicked : ViewEvent<PreferencesEventHandler> {
    override fun dispatch(handler: PreferencesEventHandler) {
        handler.onRetryClicked()
    }
}
