/*
 * Exposes a feature flag read once at construction and sends a voucher analytics event for the
 * location kept in saved state.
 */
package com.alrato.caldetia.presentation.voucherwallet.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import voucheranalytics.VoucherEventTracker
import featuretoggle.FeatureToggleHelper

internal class CaldeTiaVouchersViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val eventTracker: VoucherEventTracker,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {
    val featureEnabled: Boolean = featureToggleHelper.featureEnabled

    fun trackVoucherLocation() {
        // Does nothing when no VoucherLocation is saved under this key or its analyticsValue is
        // null; otherwise it tracks that value as the event location.
        savedStateHandle.get<VoucherLocation>("EVENT_TRACKER_LOCATION_TAG")
            ?.analyticsValue
            ?.run {
                eventTracker.track(VoucherEventTracker.Event(location = this))
            }
    }

    companion object
}
