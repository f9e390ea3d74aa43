/*
 * Builds and fills one acknowledgement row from its view binding. Holders can only be made through
 * create, which inflates the layout. At construction each holder gives its card a state-list
 * animator for touch states, and bind then only sets the name and description text.
 */
package app.about.ui

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SoftwareAcknowledgementsItemBinding
import com.alrato.groceries.R
import com.alrato.groceries.features.about.fragments.model.Library

class LibraryViewHolder private constructor(
    private val binding: SoftwareAcknowledgementsItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val PADDING = 8

        /**
         * Passing false to inflate leaves the view unattached, because RecyclerView attaches each
         * row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LibraryViewHolder {
            val binding = SoftwareAcknowledgementsItemBinding.inflate(inflater, parent, false)
            return LibraryViewHolder(binding)
        }
    }

    /**
     * The animator is set once when the holder is built, so rebinding a recycled holder keeps it
     * and bind need not set it again.
     */
    init {
        val animator = AnimatorInflater.loadStateListAnimator(
            binding.root.context,
            R.animator.software_acknowledgements_touch
        )
        binding.card.stateListAnimator = animator
    }

    fun bind(item: Library) {
        binding.name.text = item.name
        binding.description.text = item.description
    }
}
