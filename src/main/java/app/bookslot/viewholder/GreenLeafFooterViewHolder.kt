/*
 * Draws the footer cell below the day picker, which either hides itself for placeholder items or
 * shows a formatted message that reports touches to the listener. The listener is fixed at
 * construction, and each non-placeholder bind rebuilds the message text and the throttled touch
 * handler before making the root visible, so data and handler are in place before the footer can
 * be seen.
 */
package app.bookslot.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bindingadapters.SearchHighlighter
import app.bookslot.DayPickerListener
import app.databinding.GreenLeafFooterItemBinding
import app.view.clicks.bindThrottledTouch
import app.view.setInvisible
import app.view.setVisible
import product.attributes2.BaseViewHolder
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.datamanager.model.PlaceholderSlotItem

class GreenLeafFooterViewHolder private constructor(private val binding: GreenLeafFooterItemBinding, private val callback: DayPickerListener) : BaseViewHolder(binding.root) {

    constructor(parent: ViewGroup, callback: DayPickerListener) : this(
        GreenLeafFooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), callback
    )

    fun bind(item: PlaceholderSlotItem) {
        with(binding.root) {
            if (item.isPlaceholder) {
                // Placeholder items only hide the root, so their text and touch handler stay as an
                // earlier bind left them.
                setInvisible()
            } else {
                bindFooter()
                // A touch anywhere on the footer root, throttled, asks the listener to change the
                // day.
                bindThrottledTouch { callback.onDayChanged() }
                setVisible()
            }
        }
    }

    private fun bindFooter() {
        binding.apply {
            // The string resource holds HTML; the formatter renders its bold runs in the medium
            // font given here.
            val string = itemView.context.getString(R.string.book_slot_green_leaf_footer_message)
            // The third parameter keeps its default value
            message.text = SearchHighlighter.formatHtmlWithTypefaces(itemView.context, string, boldTypefaceId = R.font.gill_sans_nova_medium)
        }
    }
}
