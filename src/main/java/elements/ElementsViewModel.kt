/*
 * Exposes the signed-in change options as a list that is fetched from the provider again on every
 * read.
 */
package elements

import androidx.lifecycle.ViewModel
import app.account.AccountListItem
import myaccount.settings.SignedInChangeOptions

class ElementsViewModel internal constructor(
    private val elementsProvider: SignedInChangeOptions,
) : ViewModel() {
    val elements: List<AccountListItem>
        get() = elementsProvider.getChangeOptions()
}
