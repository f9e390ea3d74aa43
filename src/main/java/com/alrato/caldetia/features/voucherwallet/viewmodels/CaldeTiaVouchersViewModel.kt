/*
 * Reports the voucher location saved for this screen to the event tracker.
 */
package com.alrato.caldetia.features.voucherwallet.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import tracking.EventTracker

class CaldeTiaVouchersViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val eventTracker: EventTracker
) : ViewModel() {

    fun trackVoucherLocation() {
        // Nothing is tracked when the key holds no location or the location's eventValue is null.
        savedStateHandle.get<VoucherLocation>("EVENT_TRACKER_LOCATION_TAG")?.eventValue?.let { tag ->
            eventTracker.track(EventTracker.LocationEvent(tag))
        }
    }

    companion object
}
