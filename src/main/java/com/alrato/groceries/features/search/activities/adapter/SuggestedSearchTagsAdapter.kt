/*
 * The adapter shows the tags last given to setTags, drawing each row's text and selected state on
 * bind. A tap asks the listener, and only when it agrees is isSelected flipped on the tag object
 * itself, after which that one row is rebound.
 */
package com.alrato.groceries.features.search.activities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SuggestedSearchTagItemBinding
import app.search6.SearchTagListener
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag

/**
 * The row of suggested search tags. A tap asks the listener first; only when it agrees does the
 * tag's selection flip.
 */
class SuggestedSearchTagsAdapter(private val listener: SearchTagListener) :
    RecyclerView.Adapter<SuggestedSearchTagsAdapter.TagViewHolder>() {

    /**
     * Readable from outside but replaced only through setTags. Taps change the stored tag objects
     * in place.
     */
    var tags: List<SelectableSearchTag> = emptyList()
        private set

    fun setTags(tags: List<SelectableSearchTag>) {
        this.tags = tags
        // Redraws every row, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TagViewHolder(SuggestedSearchTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.tagText.text = tag.name
        holder.binding.root.isSelected = tag.isSelected
        holder.binding.root.setOnClickListener {
            if (listener.canToggleTag(tag)) {
                // Changes the caller's own SelectableSearchTag, so the change shows anywhere else
                // that tag is held.
                tag.isSelected = !tag.isSelected
                // The position is read when the click happens, because the row may have moved
                // since it was bound.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    class TagViewHolder(val binding: SuggestedSearchTagItemBinding) : RecyclerView.ViewHolder(binding.root)
}
