/*
 * Records a prompt as shown by adding its name as a tag under the current customer ID's string
 * form.
 */
package app.prompts

import app.account4.CustomerIdProvider
import app.customer4.CustomerTagStore

class MarkPromptDisplayed(
    private val store: CustomerTagStore,
    private val getCustomerId: CustomerIdProvider,
) {

    suspend fun markPromptDisplayed(name: String) {
        store.addTag(name, getCustomerId().toString())
    }
}
