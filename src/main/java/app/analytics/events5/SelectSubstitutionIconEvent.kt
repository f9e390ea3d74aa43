/*
 * Analytics event for selecting the substitution icon, with a nested parameter class that turns
 * one selection into the Bundle the event carries. The parameter class has only a private
 * constructor, so instances come from code inside this class or its empty companion object.
 */
package app.analytics.events5

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import app.linenumber.LineNumber2
import com.alrato.analytics.firebase.models.FirebaseScreen

class SelectSubstitutionIconEvent : AnalyticsEvent2(eventName = "select_substitution_icon") {
    companion object

    class SubstitutionIconSelection private constructor(
        private val id: LineNumber2,
        private val checkboxState: String,
        private val sourceScreen: FirebaseScreen?
    ) : EventParams {
        /**
         * Builds a new Bundle on each call; the source screen key is added only when a screen is
         * given.
         */
        override fun toBundle(): Bundle {
            val bundle = Bundle()
            bundle.putString("item_id", id.value)
            bundle.putString("selection", checkboxState)
            sourceScreen?.let { bundle.putString("event_source_screen", it.value) }
            return bundle
        }
    }
}
