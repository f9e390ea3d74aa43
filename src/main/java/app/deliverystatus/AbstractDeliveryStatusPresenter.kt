/*
 * Base class for delivery-status presenters: it supplies the shared status labels from string
 * resources through DeliveryTrackingHelper and owns one click subscription that subclasses set.
 * Subclasses draw a DeliveryStatus in showStatus and send label clicks to the callback stored by
 * registerListener. Register the callback before any click can fire, because listener is lateinit.
 */
package app.deliverystatus

import android.content.Context
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus
import deliverytracking2.DeliveryTrackingHelper

abstract class AbstractDeliveryStatusPresenter(private val context: Context) : DeliveryTrackingHelper {

    /**
     * Reading this before registerListener has run throws UninitializedPropertyAccessException.
     */
    protected lateinit var listener: () -> Unit
    // Click subscription set by subclasses, disposed in ensureLoaded()
    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null

    override val placedText: String get() = context.getString(R.string.order_delivery_status_picked)
    override val outForDeliveryText: String get() = context.getString(R.string.order_delivery_status_out_for_delivery_formatted)
    override val deliveredText: String get() = context.getString(R.string.order_delivery_status_delivered)
    override val cancelledText: String get() = context.getString(R.string.order_delivery_status_cancelled)

    /**
     * Disposes the held subscription but keeps the reference, so a later setSubscription call
     * disposes it again before replacing it.
     */
    override fun ensureLoaded() {
        subscription?.dispose()
    }

    protected fun setSubscription(subscription: io.reactivex.rxjava3.disposables.Disposable?) {
        // Identity check: passing the same Disposable again leaves it alive, while a different one
        // causes the old one to be disposed first.
        if (this.subscription !== subscription) this.subscription?.dispose()
        this.subscription = subscription
    }

    abstract fun showStatus(status: DeliveryStatus)

    fun registerListener(listener: () -> Unit) {
        this.listener = listener
    }
}
