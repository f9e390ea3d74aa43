/*
 * Binds a header row with a title and an optional description. The description view is hidden when
 * its text is null, empty or whitespace only.
 */
package app.productlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TorroZaBinding
import search.list.SearchListItem

class TorroZaViewHolder private constructor(private val binding: TorroZaBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        TorroZaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(element: SearchListItem.TorroZaHeader) {
        binding.run {
            title.text = element.title
            torroZaDescription.isVisible = !element.description.isNullOrBlank()
            // Null becomes an empty string, so a hidden view never keeps text from an earlier
            // element.
            torroZaDescription.text = element.description ?: ""
        }
    }
}
