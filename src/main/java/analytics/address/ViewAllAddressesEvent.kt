/*
 * Defines the address_view_all analytics event, whose parameter type puts the address count into a
 * one-entry Bundle under the number_of_addresses key.
 */
package analytics.address

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class ViewAllAddressesEvent : AnalyticsEvent2("address_view_all") {

    class ViewAllAddressesEventParams(
        private val numberOfAddresses: Int
    ) : EventParams {
        override fun toBundle(): Bundle {
            return bundleOf(
                NUMBER_OF_ADDRESSES to numberOfAddresses
            )
        }
    }

    companion object ViewAllAddressesEventCompanion {
        private const val NUMBER_OF_ADDRESSES = "number_of_addresses"
    }

}
