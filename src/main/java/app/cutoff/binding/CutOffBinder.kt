/*
 * Connects the cutoff text view in a data-binding layout to order data and to timer ticks. bind
 * hands the view this binder's listener and then the order's cutoff text, hour, minutes left,
 * warning threshold and seasonal flag. onMinutesUntilCutOff, which comes from the aliased timer
 * interface rather than the app-level CutOffListener held as a field, restarts the view's
 * countdown with the new minute count.
 */
package app.cutoff.binding

import androidx.databinding.ViewDataBinding
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.cutoff.CutOffTextView
import app.orderdetails.OrderActions
import cutoff.CutOffListener as CutOffTimerListener

class CutOffBinder(
    private val binding: ViewDataBinding,
    private val listener: CutOffListener,
) : CutOffTimerListener {

    fun bind(orderActions: OrderActions) {
        localCutOffTextView.apply {
            setupListener(listener = this@CutOffBinder.listener)
            setCutOffDetails(
                cutOffText = orderActions.cutOffText,
                cutOffHour = orderActions.orderCutOffHour,
                minutesUntilCutOff = orderActions.minutesUntilCutOffDate,
                cutOffWarningThreshold = orderActions.cutOffTimeWarningInterval,
                isChristmasVariant = orderActions.isChristmasVariant,
            )
        }
    }

    override fun onMinutesUntilCutOff(minutesUntilCutOff: Int) {
        localCutOffTextView.resetCutOffTimer(minutesUntilCutOff)
    }

    // Looked up from the binding root on every access.
    private val localCutOffTextView get() = binding.root.findViewById<CutOffTextView>(R.id.cutoff)
}
