/*
 * Shows search tags in a list and flips a tag's selection on click when the listener allows it.
 * submitList stores the list for getTags and re-arms one flag shared by all items. The first
 * accepted click clears that flag, so later clicks on any tag are ignored until the next submit.
 * Diff payloads update only the selection view.
 */
package app.search6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.SuggestedSearchTagItemBinding
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import search.tag.ui.SearchTagViewHolder
import view.click.clicks

class SearchTagAdapter(private val listener: SearchTagListener) : ListAdapter<SelectableSearchTag, SearchTagViewHolder>(SearchTagDiffCallback() ) {

    // Only the first click is handled until a new list is submitted
    private var updatePending = true

    /**
     * Last submitted list, returned by getTags; a null submission is kept as an empty list.
     */
    private var tags: List<SelectableSearchTag> = emptyList()

    fun getTags(): List<SelectableSearchTag> = tags

    override fun submitList(list: List<SelectableSearchTag>?) {
        super.submitList(list)
        tags = list ?: emptyList()
        updatePending = true
    }

    override fun onBindViewHolder(holder: SearchTagViewHolder, position: Int) {
        val tag = getItem(position)
        holder.itemView
            .clicks()
            .filter { updatePending }
            .subscribe {
                // Cleared before the listener is asked, so a refused toggle still uses up the one
                // allowed click.
                updatePending = false
                if(listener.canToggleTag(tag)) {
                    tag.isSelected = !tag.isSelected
                    holder.updateSelection(tag.isSelected)
                }
            }
        holder.bind(tag)
    }

    override fun onBindViewHolder(holder: SearchTagViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads this falls back to the full bind. Otherwise the latest payload's
        // selection flag is applied.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val bundle = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }
            // Only a Boolean under the key SearchTagDiffCallback writes is applied, so both key
            // strings must stay equal; any other value leaves the holder unchanged.
            when (val isSelected = bundle.get(DIFF_TAG_SELECTED)) {
                is Boolean -> {
                    holder.updateSelection(isSelected)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SuggestedSearchTagItemBinding.inflate(inflater, parent, false)
        return SearchTagViewHolder(binding )
    }

    companion object {
        private const val DIFF_TAG_SELECTED = "DIFF_TAG_SELECTED"
    }

}
