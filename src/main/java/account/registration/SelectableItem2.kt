/*
 * Base for selectable items holding a title resource id and the selected index.
 */
package account.registration

import androidx.annotation.StringRes

sealed class SelectableItem2 (
    @StringRes val title: Int,
    val selectedIndex: Int
)
