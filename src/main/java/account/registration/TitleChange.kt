/*
 * Event carrying a Title and its index; dispatchTo sends title.name, a String, with the index to
 * PersonalDetailsHandler.updateTitle, so the handler never receives the Title itself.
 */
package account.registration

import app.checkout.address.Title

data class TitleChange(
    private val title: Title,
    private val newIndex: Int
) : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as PersonalDetailsHandler)
    }

    fun applyTo(handler: PersonalDetailsHandler) {
        handler.updateTitle(title.name, newIndex)
    }
}
