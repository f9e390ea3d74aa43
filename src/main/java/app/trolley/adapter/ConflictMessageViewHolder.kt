/*
 * Renders a promotion conflict message as a success or warning banner, optionally followed by a
 * tappable call-to-action. bind first stores a ClickableSpan for the promotion id, then builds the
 * banner, then sets grouping visibility and a throttled root click. The link span, and the root
 * click when the element's colour marks it clickable, both report the promotion id to
 * ConflictMessageListener. createLinkSpan must run before showMessage, because showMessage reads
 * linkSpan.
 */
package app.trolley.adapter

import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.banner2.BannerFactory
import bindings.ItemConflictMessageBinding
import clicks.clicksThrottle
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import trolley.TrolleyElement

class ConflictMessageViewHolder private constructor(
        private val binding: ItemConflictMessageBinding,
        private val listener: ConflictMessageListener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, listener: ConflictMessageListener) : this(
            binding = ItemConflictMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener = listener
    )

    /**
     * Replaced on every bind so the span carries the current element's promotion id; it is null
     * until the first bind.
     */
    private var linkSpan: ClickableSpan? = null

    private fun createLinkSpan(promotionId: String) {
        linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onPromotionClicked(promotionId)
            }
        }
    }

    fun bind(trolleyElement: TrolleyElement.Message.Promotion) {
        createLinkSpan(trolleyElement.promotionId)
        // The viewGroupColor.isGroup flag is passed as isSuccess, so it chooses success styling
        // over warning styling.
        showMessage(trolleyElement.message, trolleyElement.linkText, trolleyElement.viewGroupColor.isGroup)
        setGroupVisible(trolleyElement.groupedWithPrevious)
        // The filter runs on each click, so taps on a non-clickable element are dropped while the
        // subscription itself still exists.
        binding.root.clicksThrottle()
                .filter { trolleyElement.viewGroupColor.isClickable }
                .subscribe { listener.onPromotionClicked(trolleyElement.promotionId) }
    }

    fun showMessage(messageContent: StringContent, ctaTextContent: StringContent?, isSuccess: Boolean) {
        val resources = itemView.context.resources
        var message = messageContent.resolve(resources)
        val cta = ctaTextContent?.resolve(resources)
        // The CTA is appended after a space, e.g. message "Buy 2" and CTA "See offer" give "Buy 2
        // See offer"; a null CTA leaves the message unchanged.
        if (cta != null) message = "$message $cta"
        // An empty CTA is still appended but gets no link span, so nothing in the banner is
        // tappable.
        val clickableSpan = if (cta.isNullOrEmpty()) null else linkSpan

        val bannerFactory = BannerFactory()
        val state = if (isSuccess)
            bannerFactory.success(message = StringContent.Text(message), cta = cta?.let { StringContent.Text(it) },
                    listener = clickableSpan)
        else
            bannerFactory.warning(message = StringContent.Text(message), cta = cta?.let { StringContent.Text(it) },
                    listener = clickableSpan)

        val color = if (isSuccess) R.color.wSuccessGreen else R.color.wWarning
        binding.groupingView.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
        binding.informationView.setState(state)
    }

    fun setGroupVisible(isGroup: Boolean) {
        binding.groupingView.visibility = if (isGroup) View.VISIBLE else View.GONE
    }
}
