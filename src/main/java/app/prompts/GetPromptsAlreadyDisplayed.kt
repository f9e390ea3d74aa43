/*
 * Reads the set of prompt names already shown, stored as tags under the current customer ID's
 * string form.
 */
package app.prompts

import app.account4.CustomerIdProvider
import app.customer4.CustomerTagStore

class GetPromptsAlreadyDisplayed(
    private val store: CustomerTagStore,
    private val getCustomerId: CustomerIdProvider,
) {

    suspend fun getDisplayedPromptIds(): Set<String> = store.getTags(getCustomerId().toString())
}
