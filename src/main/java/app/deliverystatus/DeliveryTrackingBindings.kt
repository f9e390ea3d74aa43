/*
 * Data-binding adapters that push a progress colour and percentage from layout XML onto
 * DeliveryTrackingProgressView and then request a redraw.
 */
@file:JvmName("DeliveryTrackingBindings")

package app.deliverystatus

import androidx.databinding.BindingAdapter
import com.alrato.groceries.shared.views.orders.tracking.DeliveryTrackingProgressView

@BindingAdapter("progressColor")
fun bindProgressColor(view: DeliveryTrackingProgressView, color: Int) {
    view.progressColor = color
    // Runs after the colour is assigned and before invalidate(), so the redraw follows the paint
    // update.
    view.updateProgressPaint()
    view.invalidate()
}

@BindingAdapter("progressPercentage")
fun bindProgressPercentage(view: DeliveryTrackingProgressView, percentage: Float) {
    view.progressPercentage = percentage
    view.invalidate()
}
