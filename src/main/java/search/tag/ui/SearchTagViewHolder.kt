/*
 * Holds one suggested search tag chip, whose label is wrapped in a string resource chosen by its
 * selection state.
 */
package search.tag.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrato.groceries.R
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import app.databinding.SuggestedSearchTagItemBinding

class SearchTagViewHolder(private val binding: SuggestedSearchTagItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val root: View = binding.root
    /**
     * Kept from the last bind so that updateSelection can later rebuild the label on its own.
     */
    private var tagText = ""

    fun bind(selectableSearchTag: SelectableSearchTag) {
        tagText = selectableSearchTag.name
        updateSelection(selectableSearchTag.isSelected)
        binding.executePendingBindings()
    }

    fun updateSelection(selected: Boolean) {
        root.isSelected = selected

        // Selected tags use the minus format, others the plus format.
        val tagLabelFormatResourceId = if (selected) R.string.prepend_minus else R.string.prepend_plus
        binding.tagText.text = root.resources.getString(tagLabelFormatResourceId, tagText)
        binding.notifyChange()
    }
}
