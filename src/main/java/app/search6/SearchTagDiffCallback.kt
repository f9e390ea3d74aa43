/*
 * Tells DiffUtil how search tags changed: name, group and value together identify a tag, and only
 * its selection counts as content. A selection change becomes a small bundle payload that the
 * adapter applies without a full rebind.
 */
package app.search6

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag

class SearchTagDiffCallback : DiffUtil.ItemCallback<SelectableSearchTag>() {

    override fun areItemsTheSame(oldItem: SelectableSearchTag, newItem: SelectableSearchTag): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.group == newItem.group &&
                oldItem.value == newItem.value
    }

    override fun areContentsTheSame(oldItem: SelectableSearchTag, newItem: SelectableSearchTag): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }

    override fun getChangePayload(oldItem: SelectableSearchTag, newItem: SelectableSearchTag): Bundle? {
        return Bundle().apply {
            if (newItem.isSelected != oldItem.isSelected) {
                putBoolean(DIFF_TAG_SELECTED, newItem.isSelected)
            }
        }.let {
            // Null rather than an empty bundle means no payload, which sends the adapter to its
            // full bind.
            if (it.isEmpty) null else it
        }
    }

    companion object {
        private const val DIFF_TAG_SELECTED = "DIFF_TAG_SELECTED"
    }
}
