/*
 * Names the spg_view_completed_shop event and provides a ChannelEvent whose Bundle carries one
 * location string, taken from an InlineLabel.
 */
package app.analytics13

import app.analyticscore.AnalyticsEvent2
import android.os.Bundle
import valnolor.ChannelEvent

class ViewCompletedShopEvent : AnalyticsEvent2("spg_view_completed_shop"){
    companion object

    class ViewLocationEvent(private val location: InlineLabel) : ChannelEvent() {
        override fun toBundle(): Bundle {
            val bundle = super.toBundle()
            bundle.putString("location", location.value)
            return bundle
        }
    }

    @JvmInline
    value class InlineLabel private constructor(val value: String) {
        companion object Labels {
            private fun labelOf(string: String) = InlineLabel(string)

            val rescanRequired = labelOf("Rescan Required")
            val readyToComplete = labelOf("Checkout 'Ready to Complete'")
            val readyToCompleteGenericEotb = labelOf("Checkout 'Ready to Complete' - Generic EOTB")
        }
    }
}
