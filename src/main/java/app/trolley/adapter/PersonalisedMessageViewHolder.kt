/*
 * Shows one trolley line's personalised message state. On bind, a TrolleyItemViewModel built from
 * the cached item details decides whether the add button or the editable message card is shown.
 * Button taps go through throttled click streams into notifyClick, which maps the cached details
 * to a product and a quantity. It then calls the listener with the mode tied to the button that
 * was tapped and the row's adapter position.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrolleyPersonalisationItemBinding
import app.mapping.orZeroQuantity
import app.mapping.toProduct
import app.trolley.item.CartListItem
import app.trolley.item.TrolleyItemViewModel
import app.view.clicks.clicksThrottle
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.sdk.domain.core.product.toDomain

class PersonalisedMessageViewHolder(
    private val binding: TrolleyPersonalisationItemBinding,
    private val clickListener: PersonalisedMessageListener,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        clickListener: PersonalisedMessageListener,
    ) : this(
        TrolleyPersonalisationItemBinding.inflateWithGroup(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
        clickListener,
    )

    /**
     * The receiver inside the with block is the CachedTrolleyItemDetails, so this passes those
     * details, not the list item.
     */
    fun bind(trolleyElement: CartListItem.TrolleyItem2.PersonalisedItem) {
        with(trolleyElement.trolleyItemDetail) {
            bindButtons(this)
            val context = binding.root.context
            val trolleyItemViewModel = TrolleyItemViewModel(context, this)
            // Exactly one of the two views is visible: the add button when there is no message,
            // and the editable card when there is one.
            binding.addPersonalisedMessageButton.isVisible = !trolleyItemViewModel.hasPersonalisedMessage
            binding.editableMessage.root.isVisible = trolleyItemViewModel.hasPersonalisedMessage
            // The text is assigned even when the card is hidden.
            binding.editableMessage.message.text = trolleyItemViewModel.personalisedMessage
        }
    }

    private fun bindButtons(item: CachedTrolleyItemDetails) {
        // Subscribes to the throttled click streams of both buttons.
        binding.addPersonalisedMessageButton.clicksThrottle().d0 { notifyClick(item, MessageMode.ADD) }
        // The edit button sits inside the included editable message layout and reports EDIT, while
        // the add button reports ADD.
        binding.editableMessage.editCta.clicksThrottle().d0 { notifyClick(item, MessageMode.EDIT) }
    }

    /**
     * Runs at tap time, so the index is the holder's absolute adapter position then, not at bind
     * time.
     */
    private fun notifyClick(item: CachedTrolleyItemDetails, state: MessageMode) {
        // A null productDetail counts as false for isPersistDefault because of the == true
        // comparison.
        val product = item.toProduct(item.productDetail?.isPersistDefault == true, item.isFavourite)
        val quantity = orZeroQuantity(item.trolleyQuantity?.toDomain())
        clickListener.onQuantityClick(product, quantity, state, absoluteAdapterPosition)
    }
}
