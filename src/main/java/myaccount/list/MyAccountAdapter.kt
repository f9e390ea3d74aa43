/*
 * Drives the account screen's RecyclerView from AccountListItem rows: each row's subtype picks a
 * view-type constant, that constant picks the holder class, and binding casts the row back to its
 * subtype. Option and button holders share the adapter's listener, so taps from both reach one
 * RowActionListener. setRows replaces the whole list and redraws everything.
 */
package myaccount.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem as MyAccountRow
import decoration.DividerRuleSet

class MyAccountAdapter(
    private val listener: RowActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows = mutableListOf<MyAccountRow>()

    /**
     * Returns null for out-of-range positions and for row subtypes other than these four.
     */
    private fun viewTypeFor(position: Int): Int? {
        return when (rows.getOrNull(position)) {
            is MyAccountRow.Option -> TYPE_OPTION
            is MyAccountRow.Header -> TYPE_HEADER
            is MyAccountRow.Button -> TYPE_BUTTON
            is MyAccountRow.AppVersion -> TYPE_APP_VERSION
            else -> null
        }
    }

    /**
     * Gives the divider rules a lookup from position to view type and registers the option type
     * with them.
     */
    fun createSpanLookup(): DividerRuleSet = DividerRuleSet {
        viewTypeFor(it)
    }.addViewTypes(TYPE_OPTION)

    @SuppressLint("NotifyDataSetChanged")
    fun setRows(newRows: List<MyAccountRow>) {
        this.rows.clear()
        this.rows.addAll(newRows)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int): Int {
        // Rows of any other subtype fail here, before a holder is created.
        return viewTypeFor(position) ?: throw IllegalArgumentException(
            "This view type should be used with compose only"
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created for the view type of the row at this
        // position.
        when (holder) {
            is OptionViewHolder -> holder.bind(rows[position] as MyAccountRow.Option)
            is HeaderViewHolder -> holder.bind(rows[position] as MyAccountRow.Header)
            is ButtonViewHolder -> holder.bind(rows[position] as MyAccountRow.Button)
            is AppVersionViewHolder -> holder.bind(rows[position] as MyAccountRow.AppVersion)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(parent)
            TYPE_OPTION -> OptionViewHolder(parent, listener)
            TYPE_BUTTON -> ButtonViewHolder(parent, listener)
            TYPE_APP_VERSION -> AppVersionViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}

private const val TYPE_HEADER = 0
private const val TYPE_OPTION = 1
private const val TYPE_BUTTON = 2
private const val TYPE_APP_VERSION = 4
