/*
 * Sends a vouchers view event for the location kept in the SavedStateHandle, so the location is
 * read from saved state rather than held in a field.
 */
package app.voucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.events3.VouchersViewEvent
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation

internal class VoucherTrackingViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val eventTracker: VouchersViewEvent,
) : ViewModel() {
  fun trackLocationView() {
    // If no location was saved under this key, or its value is null, no event is sent.
    savedStateHandle.get<VoucherLocation>("EVENT_TRACKER_LOCATION_TAG")?.value?.let {
      eventTracker.track(VouchersViewEvent.VouchersLocationEvent(location = it))
    }
  }

  companion object
}
