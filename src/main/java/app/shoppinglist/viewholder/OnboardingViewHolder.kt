package app.shoppinglist.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.shoppinglist.binding.ShoppingListInputItemBinding
import app.shoppinglist.state.ShoppingListAction
import app.shoppinglist.state.ShoppingListRow

/**
 * One shopping list item: tick box, editable text, clear icon and drag handle. ShoppingItemTouchCallback
 * moves and swipes only these holders.
 */
class OnboardingViewHolder(
  private val binding: ShoppingListInputItemBinding,
  private val actionListener: (action: ShoppingListAction) -> Unit
) : BaseItemViewHolder<ShoppingListRow.InputRow>(binding.root) {

  private var row: ShoppingListRow.InputRow? = null

  private val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
      val item = row ?: return
      val text = s?.toString().orEmpty()
      updateClearIcon(text, binding.shoppingListFragmentInputEditText.hasFocus())
      if (text != item.text) actionListener(ShoppingListAction.TextChangedAction(item.id, text))
    }
  }

  /**
   * The view the onboarding tooltips for item rows point at: the drag handle at the row's end, as the binder aligns
   * their cards' pointer to the card's end (TooltipAlignment.END), which places the card before the anchor.
   */
  fun anchorView(): View = binding.shoppingListFragmentDragHandleIcon

  /** The holder's position in the adapter, which the touch callback uses as the drop index. */
  fun currentPosition(): Int = bindingAdapterPosition

  fun itemText(): String = binding.shoppingListFragmentInputEditText.text?.toString().orEmpty()

  /** The bound item's id: the touch callback passes it on to move and delete, which address items by id. */
  fun itemIndex(): Int = row?.id ?: -1

  fun onDragStarted() {
    itemView.alpha = DRAG_ALPHA
  }

  fun onDragEnded() {
    itemView.alpha = 1f
  }

  fun onSwipeEnded() {
    itemView.translationX = 0f
    itemView.alpha = 1f
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun bind(item: ShoppingListRow.InputRow) {
    // The old row is dropped first, so setting the text below reports no change.
    row = null
    with(binding.shoppingListFragmentInputEditText) {
      removeTextChangedListener(textWatcher)
      // The field being typed in keeps its keys: a save that lags behind them would put older text back.
      if (!hasFocus() && text?.toString() != item.text) setText(item.text)
      paintFlags = if (item.isTicked) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
      addTextChangedListener(textWatcher)
      setOnFocusChangeListener { _, hasFocus -> updateClearIcon(itemText(), hasFocus) }
      setOnEditorActionListener { _, actionId, _ ->
        // Next adds a blank item below this one.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
          actionListener(ShoppingListAction.AddItemAction(item.index + 1))
          true
        } else {
          false
        }
      }
      setOnKeyListener { _, keyCode, event ->
        // Backspace on an empty item deletes it and moves the keyboard to the item above.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && itemText().isEmpty()) {
          actionListener(ShoppingListAction.DeleteItemAction(item.id))
          true
        } else {
          false
        }
      }
    }
    row = item

    with(binding.shoppingListFragmentInputCheckbox) {
      setOnClickListener(null)
      isChecked = item.isTicked
      setOnClickListener { actionListener(ShoppingListAction.ItemTickedAction(item.id, itemText(), isChecked)) }
    }

    binding.shoppingListFragmentClearTextIcon.setOnClickListener {
      binding.shoppingListFragmentInputEditText.setText("")
    }
    updateClearIcon(item.text, binding.shoppingListFragmentInputEditText.hasFocus())

    binding.shoppingListFragmentDragHandleIcon.setOnTouchListener { _, event ->
      if (event.actionMasked == MotionEvent.ACTION_DOWN) {
        actionListener(ShoppingListAction.ItemDraggedAction(this))
      }
      false
    }

    if (item.shouldOpenKeyboard) openKeyboard()
  }

  private fun updateClearIcon(text: String, hasFocus: Boolean) {
    binding.shoppingListFragmentClearTextIcon.visibility =
      if (hasFocus && text.isNotEmpty()) View.VISIBLE else View.GONE
  }

  private fun openKeyboard() {
    val editText = binding.shoppingListFragmentInputEditText
    editText.post {
      editText.requestFocus()
      editText.setSelection(editText.text?.length ?: 0)
      val inputMethodManager =
        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
      actionListener(ShoppingListAction.KeyboardOpenedAction)
    }
  }

  private companion object {
    const val DRAG_ALPHA = 0.8f
  }
}
