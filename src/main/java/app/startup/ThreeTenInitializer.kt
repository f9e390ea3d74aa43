/*
 * Starts AndroidThreeTen time-zone setup in the background when constructed, logging failures
 * instead of throwing them.
 */
package app.startup

import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThreeTenInitializer constructor(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger
) {

    companion object {}

    init {
        initThreeTen()
    }

    private fun initThreeTen() {
        // The constructor may return before initialization finishes. Any error is only logged, so
        // startup continues even if ThreeTen fails.
        coroutineScope.launch {
            try {
                // Initialize ThreeTen - used for dates
                AndroidThreeTen.init(context)
                logger.logVerbose("ThreeTenConfigurator", message = "Initialized ThreeTen")
            } catch (ex: Throwable) {
                logger.logError("ThreeTenConfigurator", ex, "Unable to Initialize AndroidThreeTen")
            }
        }
    }

}
