/*
 * Holds a list of titles whose index defaults to -1, passed up as the selected index with the
 * user-title label.
 */
package account.registration

import app.checkout.address.Title
import app.resources10.StringResources

data class TitleSelectableItems(
    val titles: List<Title> = emptyList(),
    val index: Int = -1
) : SelectableItem2(
    StringResources.user_title_label,
    index
)
