/*
 * Defines the add_address_complete analytics event and its parameter type, which puts the fill
 * method and address type into a Bundle under two keys kept private in the companion object.
 */
package analytics.address

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class AddAddressCompleteEvent : AnalyticsEvent2("add_address_complete") {

    class AddAddressCompleteEventParams(
        private val fillMethod: String,
        private val type: String
    ) : EventParams {
        override fun toBundle(): Bundle {
            return bundleOf(
                ADDRESS_ADD_METHOD to fillMethod,
                ADDRESS_TYPE to type
            )
        }
    }

    companion object AddAddressCompleteEventCompanion {
        private const val ADDRESS_ADD_METHOD = "address_add_method"
        private const val ADDRESS_TYPE = "address_type"
    }

}
