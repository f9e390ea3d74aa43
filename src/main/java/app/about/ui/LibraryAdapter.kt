/*
 * Shows a list of Library entries in a RecyclerView: holders come from LibraryViewHolder.create,
 * each row shows the entry's name and description, and a throttled tap on a row passes that
 * entry's link to onItemClick.
 */
package app.about.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.clicks.clicksThrottle
import com.alrato.groceries.features.about.fragments.model.Library

class LibraryAdapter(
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<LibraryViewHolder>() {

    private val items: MutableList<Library> = mutableListOf()

    override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The lambda captures the item bound at this position, so a tap reports the link of the
        // entry shown in this row.
        holder.itemView.clicksThrottle().subscribe { onItemClick(item.link) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return LibraryViewHolder.create(layoutInflater, parent)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<Library>) {
        this.items.clear()
        this.items.addAll(newItems)
        // The list is replaced wholesale without diffing, so every row is redrawn.
        notifyDataSetChanged()
    }
}
