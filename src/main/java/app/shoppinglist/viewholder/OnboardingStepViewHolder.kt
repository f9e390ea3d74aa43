package app.shoppinglist.viewholder

import android.view.View
import app.shoppinglist.binding.ShoppingListHeaderItemBinding
import app.shoppinglist.state.ShoppingListAction
import app.shoppinglist.state.ShoppingListRow

/**
 * The settings row above the items: tick or untick every item, and show or hide ticked items. The
 * shopping list tour points at its visibility toggle.
 */
class OnboardingStepViewHolder(
  private val binding: ShoppingListHeaderItemBinding,
  private val actionListener: (action: ShoppingListAction) -> Unit
) : BaseItemViewHolder<ShoppingListRow.SettingsRow>(binding.root) {

  /** The view the onboarding tooltip for this row points at. */
  fun stepAnchorView(): View = binding.shoppingListFragmentRvItemVisibilityToggle

  override fun bind(item: ShoppingListRow.SettingsRow) {
    with(binding.shoppingListFragmentRvItemTickAll) {
      // Listeners are set after the state, so binding a row reports no action.
      setOnClickListener(null)
      isChecked = item.tickAllCheckedState
      setText(item.tickAllText)
      setOnClickListener { actionListener(ShoppingListAction.TickAllAction(isChecked)) }
    }
    with(binding.shoppingListFragmentRvItemVisibilityToggle) {
      setOnClickListener(null)
      isChecked = item.visibilityToggleState
      setOnClickListener { actionListener(ShoppingListAction.VisibilityToggleAction(isChecked)) }
    }
  }
}
