package app.bramedor

import android.os.Bundle
import androidx.core.os.bundleOf
import tracking.AnalyticsEvent2
import tracking.EventParams

class ClickConfigurableMessageEvent : AnalyticsEvent2(eventName = "click_configurable_message") {

    companion object

    /**
     * The private constructor means only code inside BrameDorSource can create one.
     */
    class BrameDorSource private constructor(private val source: String) : EventParams {
        override fun toBundle(): Bundle = bundleOf("in_app_link_source" to source)
    }
}
