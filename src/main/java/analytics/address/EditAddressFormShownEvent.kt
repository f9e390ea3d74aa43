/*
 * Defines the edit_address_form_shown analytics event. Its parameter type bundles the fill method
 * and address type under the same key strings as add completion, including address_add_method for
 * the fill method.
 */
package analytics.address

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class EditAddressFormShownEvent : AnalyticsEvent2("edit_address_form_shown") {

    class EditAddressFormShownEventParams(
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

    companion object EditAddressFormShownEventCompanion {
        private const val ADDRESS_ADD_METHOD = "address_add_method"
        private const val ADDRESS_TYPE = "address_type"
    }

}
