/*
 * Defines an analytics event named device_config whose nested params class packs one font scale
 * float into a Bundle.
 */
package app.config.device

import analytics.AnalyticsEvent
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class DeviceConfigArgs : AnalyticsEvent("device_config") {
    class FontScaleArgs(private val fontScale: Float) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            FONT_SCALE_KEY to fontScale
        )
    }

    companion object {
        private const val FONT_SCALE_KEY = "font_scale"
    }
}
