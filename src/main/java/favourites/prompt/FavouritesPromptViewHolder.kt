/*
 * View holder for a prompt row that either closes the prompt or opens customer support. The public
 * constructor inflates the layout without attaching it to the parent. bindClickListeners must be
 * called before the row's buttons act: it routes the secondary button to close and the primary one
 * to the customer support phone.
 */
package favourites.prompt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderDetailsMissedActionsBinding
import app.delivery5.SupportPhone

class FavouritesPromptViewHolder private constructor(
    private val binding: OrderDetailsMissedActionsBinding,
    private val listener: FavouritesPromptListener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, listener: FavouritesPromptListener) : this(
        OrderDetailsMissedActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener
    )

    fun bindClickListeners() {
        binding.setSecondaryClickListener(View.OnClickListener { listener.close() })
        binding.setPrimaryClickListener(View.OnClickListener {
            listener.showCustomerSupport(SupportPhone.CustomerSupportPhone)
        })
    }
}
