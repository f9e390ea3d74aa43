/*
 * Shows a section header in the account list, with the title read from a string resource id in the
 * row.
 */
package myaccount.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem as MyAccountRow
import app.databinding.MyAccountHeaderItemBinding
import com.alrato.groceries.R

class HeaderViewHolder private constructor(
    private val binding: MyAccountHeaderItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        MyAccountHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        ),
    )

    fun bind(row: MyAccountRow.Header) {
        val text = itemView.context.getString(row.title)
        binding.text.text = text
        // The accessibility description wraps the same resolved title in a header template, so
        // screen readers hear more than the bare text.
        binding.text.contentDescription = itemView.context.getString(
            R.string.myaccount_header_content_description,
            text,
        )
    }

    companion object
}
