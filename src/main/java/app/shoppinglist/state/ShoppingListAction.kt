/*
 * Models each user event on the shopping-list screen as an action object that stores the event's
 * arguments. Calling dispatch with a ShoppingListListener forwards those arguments to the matching
 * listener method. Creating an action and handling it are separate steps, so nothing happens until
 * dispatch is called.
 */
package app.shoppinglist.state

import app.shoppinglist.ui.ShoppingListListener
import app.shoppinglist.viewholder.OnboardingViewHolder

sealed class ShoppingListAction {

    /**
     * Each subclass implements this with exactly one listener call, passing its stored fields.
     */
    abstract fun dispatch(contract: ShoppingListListener)

    class AddItemAction(private val index: Int) : ShoppingListAction() {
        override fun dispatch(contract: ShoppingListListener) = contract.addItem(index)
    }

    /**
     * A singleton because it carries no data; it calls addItem with no arguments, unlike
     * AddItemAction, which passes an index.
     */
    object AddBlankItemAction : ShoppingListAction() {
        override fun dispatch(contract: ShoppingListListener) = contract.addItem()
    }

    class TickAllAction(private val isChecked: Boolean) : ShoppingListAction() {
        override fun dispatch(contract: ShoppingListListener) = contract.onTickAll(isChecked)
    }

    class VisibilityToggleAction(private val isChecked: Boolean) : ShoppingListAction() {
        override fun dispatch(contract: ShoppingListListener) = contract.onVisibilityToggle(isChecked)
    }

    class DeleteItemAction(private val itemId: Int) : ShoppingListAction() {
        /**
         * Always passes true as the second argument of deleteItem.
         */
        override fun dispatch(contract: ShoppingListListener) = contract.deleteItem(itemId, true)
    }

    class ItemDraggedAction(private val viewHolder: OnboardingViewHolder) : ShoppingListAction() {
        override fun dispatch(contract: ShoppingListListener) = contract.onItemDragged(viewHolder)
    }

    object KeyboardOpenedAction : ShoppingListAction() {
        override fun dispatch(contract: ShoppingListListener) = contract.itemKeyboardOpened()
    }

    class TextChangedAction(private val itemId: Int, private val text: String) : ShoppingListAction() {
        override fun dispatch(contract: ShoppingListListener) = contract.textChanged(itemId, text)
    }

    class ItemTickedAction(
        private val itemId: Int,
        private val text: String,
        private val isChecked: Boolean
    ) : ShoppingListAction() {
        /**
         * The listener takes isChecked before text, which is the reverse of the constructor order.
         */
        override fun dispatch(contract: ShoppingListListener) = contract.itemTicked(itemId, isChecked, text)
    }

}
