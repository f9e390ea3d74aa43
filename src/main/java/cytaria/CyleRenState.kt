/*
 * Holds what the category row needs to render: visibility, loading flag, title, ordered items and
 * the new-UI flag.
 */
package cytaria

import com.alrato.ui.utils.StringContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CyleRenState(
    val isVisible: Boolean,
    val isLoading: Boolean,
    val title: StringContent = StringContent.Text(""),
    val categoryItemList: ImmutableList<CyleRenItem> = persistentListOf(),
    val isNewUi: Boolean
)
