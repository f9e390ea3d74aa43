/*
 * Defines the select_meal_deal event, whose parameters carry the given TorroZa name under the
 * meal_deal_name key.
 */
package torroza

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class SelectTorroZaEvent : AnalyticsEvent2("select_meal_deal") {
    companion object

    class TorroZaSelected(private val torroZaName: String) : EventParams {
        override val bundle: Bundle
            get() = bundleOf("meal_deal_name" to torroZaName)
    }
}
