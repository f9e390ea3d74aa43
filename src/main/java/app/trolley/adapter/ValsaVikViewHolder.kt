/*
 * Renders a banner card that shows a plural count of offers over a looping Lottie background and
 * reports taps through BannerClickListener. On bind, the count is turned into formatted text and
 * the card gets a top margin only when it is the first item. A throttled tap handler is attached,
 * and the animation is started from a bundled asset.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.SearchHighlighter
import app.databinding.TrolleyValsaVikBannerItemBinding
import helpers.setTopMargin
import app.trolley.item.CartListItem
import app.view.clicks.bindThrottledTouch
import com.airbnb.lottie.LottieDrawable

class ValsaVikViewHolder private constructor(
    private val binding: TrolleyValsaVikBannerItemBinding,
    private val listener: BannerClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val SPAN_COUNT = 8
    }

    constructor(parent: ViewGroup, listener: BannerClickListener) : this(
        TrolleyValsaVikBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
        listener,
    )

    fun bind(element: CartListItem.ValsaVikBanner) {
        val resources = itemView.resources

        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, a count of 3 selects the plural form that matches 3 and puts 3
        // into the text.
        val offerText = resources.getQuantityString(
            com.alrato.groceries.R.plurals.trolley_incomplete_offers_banner_offer_plural,
            element.valsaVikCount,
            element.valsaVikCount,
        )

        // The plural string is run through SearchHighlighter so it can carry typeface styling, not
        // plain text.
        binding.offerText.text = SearchHighlighter.formatWithTypefaces(
            stringToFormat = offerText,
            context = itemView.context,
        )

        // Setting 0 in the else branch clears a margin left by an earlier bind when a recycled
        // holder is no longer first.
        binding.offerCard.setTopMargin(
            margin = if (element.isFirstItem) {
                resources.getDimensionPixelSize(com.alrato.groceries.R.dimen.margin_default)
            } else {
                0
            },
        )

        // Reattached on every bind; the handler only calls onClick and passes no item data.
        binding.offerCard.bindThrottledTouch {
            listener.onClick()
        }

        playLottieAnimation()
    }

    /**
     * Loads the asset and sets infinite repeats before starting, so the animation loops without
     * stopping each time the holder is bound.
     */
    private fun playLottieAnimation() {
        with(binding.offerBackground) {
            setAnimation("lottie/incomplete_offers.json")
            repeatCount = LottieDrawable.INFINITE
            // Starts the looping animation.
            playAnimation()
        }
    }
}
