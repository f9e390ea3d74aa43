package weburls

import android.content.Context
import app.navigation4.ActivityLinkCommand
import logging.Logger

/**
 * Opens a link outside the app, in whatever app handles it (usually the browser).
 */
class OpenExternalUrlCommand(
    private val context: Context,
    private val url: String,
    private val logger: Logger,
) {
    fun execute() {
        ActivityLinkCommand(context = context, url = url, logger = logger).open()
    }
}
