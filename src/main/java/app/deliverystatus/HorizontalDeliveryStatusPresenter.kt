/*
 * Horizontal presenter: it inflates its tracking layout into root on first use and supplies this
 * layout's own picked, missed and underlined next-step labels. It maps each DeliveryStatus to a
 * tracking state bound to the layout. After ensureNextStepLoaded, clicks on the third step label
 * reach the registered listener.
 */
package app.deliverystatus

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DeliveryStatusTrackingBinding
import app.extensions2.withUnderline
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus
import deliverytracking2.DeliveryTrackingStateMapper
import view.click.clicks

class HorizontalDeliveryStatusPresenter(
    private val context: Context,
    inflater: LayoutInflater,
    root: ViewGroup
) : AbstractDeliveryStatusPresenter(context) {

    /**
     * The layout is inflated and attached to root on the first access, from showStatus or
     * ensureNextStepLoaded. Constructing the presenter alone adds no views.
     */
    private val binding by lazy { DeliveryStatusTrackingBinding.inflate(inflater, root, true) }

    override val pickedText: String get() = context.getString(R.string.order_delivery_status_horizontal_placed)
    override val missedText: String get() = context.getString(R.string.order_delivery_status_horizontal_missed)
    /**
     * A new underlined span is built on each read. The vertical presenter's version has no
     * underline.
     */
    override val nextStepText: SpannableString get() = SpannableString(context.getString(R.string.order_delivery_status_next_formatted)).withUnderline()

    override fun showStatus(status: DeliveryStatus) {
        // Passes this presenter so the mapper can read its label properties.
        binding.setTrackingState(DeliveryTrackingStateMapper.stateFor(status, this))
    }

    override fun ensureNextStepLoaded() {
        // Invokes the listener on each click of the label
        setSubscription(clicks(binding.thirdStepLabel).subscribe { listener() })
    }
}
