/*
 * Defines the shortcuts_click analytics event, whose ShortcutClicked params put the clicked
 * shortcut's name in a bundle under shortcuts_clicked.
 */
package app.shortcuts

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class ShortcutClickEvent : AnalyticsEvent2(eventName = "shortcuts_click") {

    companion object

    class ShortcutClicked(private val clickedShortcut: String) : EventParams {
        override fun toBundle(): Bundle = bundleOf("shortcuts_clicked" to clickedShortcut)

    }

}
