/*
 * Vertical presenter: it inflates its own tracking layout into root on first use and uses the
 * vertical placed label, the generic missed label and a plain next-step label. Each DeliveryStatus
 * is mapped to a state bound to the layout. After ensureNextStepLoaded, clicks on deliveryText
 * reach the registered listener.
 */
package app.deliverystatus

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DeliveryStatusTrackingBinding2
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus
import deliverytracking2.DeliveryTrackingStateMapper
import view.click.clicks

class VerticalDeliveryStatusPresenter(
    private val context: Context,
    inflater: LayoutInflater,
    root: ViewGroup
) : AbstractDeliveryStatusPresenter(context) {

    /**
     * Inflated and attached to root only on the first access to binding.
     */
    private val binding by lazy { DeliveryStatusTrackingBinding2.inflate(inflater, root, true) }

    override val pickedText: String get() = context.getString(R.string.order_delivery_status_vertical_placed)
    override val missedText: String get() = context.getString(R.string.order_delivery_status_generic_missed)
    /**
     * Plain span with no underline, unlike the horizontal presenter's.
     */
    override val nextStepText: SpannableString get() = SpannableString(context.getString(R.string.order_delivery_status_next_formatted))

    override fun showStatus(status: DeliveryStatus) {
        binding.setState(DeliveryTrackingStateMapper.stateFor(status, this))
    }

    override fun ensureNextStepLoaded() {
        // Invokes the listener on each click of the label
        setSubscription(clicks(binding.deliveryText).subscribe { listener() })
    }
}
