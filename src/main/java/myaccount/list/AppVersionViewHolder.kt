/*
 * Shows the app version row of the account list, inflating its own layout into the parent and
 * filling one text view.
 */
package myaccount.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem as MyAccountRow
import app.databinding.MyAccountAppVersionItemBinding
import com.alrato.groceries.R

class AppVersionViewHolder private constructor(
    private val binding: MyAccountAppVersionItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        MyAccountAppVersionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        ),
    )

    fun bind(row: MyAccountRow.AppVersion) {
        // The row's text is inserted into the app_version string template.
        binding.text.text = itemView.context.getString(R.string.app_version, row.text)
    }
}
