/*
 * Feeds a RecyclerView of sort options and funnels their clicks into one stream. Every
 * SortOptionViewHolder receives the same sortClickSubject, and callers observe it through
 * sortClicks. setSortOptions must be called before the list is laid out.
 */
package ui.search.sort

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GenericCheckDialogItemBinding
import com.alrato.sdk.services.search.client.model.response.SortBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import sort.SortOption

class SortOptionsAdapter(context: Context) : RecyclerView.Adapter<SortOptionViewHolder>() {

    /**
     * Stays uninitialised until setSortOptions runs; calling getItemCount before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sortOptions: List<SortOption>

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val sortClickSubject: PublishSubject<SortBy> = PublishSubject.create()

    /**
     * Exposed as an Observable so callers can listen but cannot emit.
     */
    val sortClicks: Observable<SortBy>
        get() = sortClickSubject

    override fun getItemCount(): Int {
        return sortOptions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
        val binding = GenericCheckDialogItemBinding.inflate(inflater, parent, false)

        return SortOptionViewHolder(binding, sortClickSubject)
    }

    override fun onBindViewHolder(holder: SortOptionViewHolder, position: Int) {
        holder.bind(sortOptions[position])
    }

    /**
     * Replaces the list reference and rebinds every row, since notifyDataSetChanged gives no
     * per-item diff.
     */
    fun setSortOptions(options: List<SortOption>) {
        this.sortOptions = options
        notifyDataSetChanged()
    }

    companion object
}
