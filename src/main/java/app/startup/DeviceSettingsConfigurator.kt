/*
 * Reports the device font scale once, at construction: it reads fontScale from the current
 * configuration, logs it and tracks it through FontScale.scale as FontScaleArgs. Later changes are
 * not reported.
 */
package app.startup

import android.content.Context
import app.config.device.DeviceConfigArgs
import logging.Logger
import product.values.FontScale

class DeviceSettingsConfigurator(
    private val context: Context,
    private val deviceConfigTracker: DeviceConfigArgs,
    private val logger: Logger
) {

    companion object {}

    init {
        reportFontScale()
    }

    private fun reportFontScale() {
        val fontScale = context.resources.configuration.fontScale
        logger.logDebug("DeviceSettingsConfigurator", message = "Reporting font scale: $fontScale")
        deviceConfigTracker.track(DeviceConfigArgs.FontScaleArgs(FontScale.scale(fontScale).value))
    }
}
