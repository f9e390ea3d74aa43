/*
 * Supplies event parameters holding only a fixed channel value, open for subclasses to extend.
 */
package valnolor

import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

open class ChannelEvent : EventParams {
    companion object;

    override fun toBundle(): Bundle = bundleOf("channel" to "CaldeTia")
}
