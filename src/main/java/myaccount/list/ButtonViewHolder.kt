/*
 * Renders a button row of the account list: the label is read from a string resource id in the
 * row, and a tap forwards the row's action to the RowActionListener shared with the adapter.
 */
package myaccount.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem as MyAccountRow
import app.databinding.MyAccountButtonItemBinding
import app.view.clicks.bindThrottledTouch as bindThrottledClick

class ButtonViewHolder private constructor(
    private val binding: MyAccountButtonItemBinding,
    private val listener: RowActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, listener: RowActionListener) : this(
        MyAccountButtonItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        ),
        listener = listener,
    )

    fun bind(row: MyAccountRow.Button) {
        binding.button.text = binding.root.context.getString(row.text)
        // The handler captures the row given to this bind call.
        binding.button.bindThrottledClick {
            listener.onAction(row.action)
        }
    }
}
