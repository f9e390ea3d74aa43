/*
 * Renders a navigation option row: its label, a trailing icon chosen by the kind of destination,
 * an optional warning icon, and a tap handler that reports the row's action to the shared
 * listener.
 */
package myaccount.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem as MyAccountRow
import app.account.navigation.NavigationTarget
import app.databinding.MyAccountOptionItemBinding
import app.snackbar.helpers.getDrawableCompat
import app.view.clicks.bindThrottledTouch as bindThrottledClick
import com.alrato.groceries.R

class OptionViewHolder private constructor(
    private val binding: MyAccountOptionItemBinding,
    private val listener: RowActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, listener: RowActionListener) : this(
        MyAccountOptionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        ),
        listener = listener,
    )

    private fun bindIcon(action: NavigationTarget) {
        val context = itemView.context
        // InternalDestination gets ic_next_nav_icon; every other NavigationTarget gets
        // ic_external_link_indicator.
        binding.icon.setImageDrawable(
            when (action) {
                is NavigationTarget.InternalDestination ->
                    context.getDrawableCompat(R.drawable.ic_next_nav_icon)
                else ->
                    context.getDrawableCompat(R.drawable.ic_external_link_indicator)
            },
        )
    }

    private fun setWarningVisible(hasWarning: Boolean) {
        // Setting isVisible to false makes the icon GONE, so it takes no space.
        binding.warningIcon.isVisible = hasWarning
    }

    fun bind(row: MyAccountRow.Option) {
        binding.optionText.text = binding.root.context.getString(row.text)
        bindIcon(row.action)
        setWarningVisible(row.hasWarning)
        // The click is bound to the label view only, not to the whole row.
        binding.optionText.bindThrottledClick {
            listener.onAction(row.action)
        }
    }
}
