/*
 * Describes the rows the shopping-list screen shows: a settings row, editable input rows and an
 * add-more row. Each row is tagged with a RowType and a dark-mode flag, and some rows work out
 * their label string resources from their own state.
 */
package app.shoppinglist.state

import androidx.annotation.StringRes
import com.alrato.shoppinglist.StringResources

sealed class ShoppingListRow(val rowType: RowType, open val isDarkMode: Boolean) {

    public class SettingsRow(
        val tickAllCheckedState: Boolean,
        val visibilityToggleState: Boolean,
        isDarkMode: Boolean
    ) : ShoppingListRow(rowType = RowType.SETTINGS, isDarkMode = isDarkMode) {

        /**
         * When tick-all is checked, the button offers to untick all; otherwise it offers to tick
         * all.
         */
        val tickAllText = if (tickAllCheckedState) {
            StringResources.shopping_list_fragment_untick_all
        } else {
            StringResources.shopping_list_fragment_tick_all
        }
    }

    /**
     * totalCount and shouldOpenKeyboard are var, so they can change after creation while still
     * taking part in equals and hashCode.
     */
    public data class InputRow(
        val id: Int,
        val index: Int,
        val isTicked: Boolean,
        val text: String,
        var totalCount: Int,
        var shouldOpenKeyboard: Boolean,
        override val isDarkMode: Boolean
    ) : ShoppingListRow(rowType = RowType.INPUT, isDarkMode = isDarkMode) {

        /**
         * For example, an unticked "milk" gives true, while an unticked "  " or a ticked "milk"
         * gives false.
         */
        val isNonBlankUnticked = !isTicked && text.isNotBlank()

        override fun toString() =
            "Input(id=$id, index=$index, isTicked=$isTicked, text=$text, totalCount=$totalCount, " +
                "shouldOpenKeyboard=$shouldOpenKeyboard, isDarkMode=$isDarkMode)"

    }

    public class AddMoreRow(
        hasItems: Boolean,
        isDarkMode: Boolean
    ) : ShoppingListRow(rowType = RowType.ADD_MORE, isDarkMode = isDarkMode) {
        /**
         * The label asks for more items once the list has items, and for items when it is empty.
         */
        @StringRes
        val addItemsStringRes = if (hasItems) {
            StringResources.shopping_list_fragment_add_more_items
        } else {
            StringResources.shopping_list_fragment_add_items
        }
    }

    enum class RowType {
        INPUT,
        ADD_MORE,
        SETTINGS
    }
}
