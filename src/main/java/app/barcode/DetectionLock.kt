/*
 * Holds a single in-memory locked flag; lock and unlock only set it, and isLocked reads it.
 */
package app.barcode

import logging.Logger

internal class DetectionLock(logger: Logger) : DetectionLocker {
    /**
     * Starts false, so detection runs until lock() is first called.
     */
    private var locked = false

    init {
        logger.logDebug(TAG, null, "Barcode detection locker initialized unlocked")
    }

    override fun isLocked() = locked

    override fun unlock() {
        locked = false
    }

    override fun lock() {
        locked = true
    }

    companion object {
        private const val TAG = "ImageAnalyzerLocker"
    }
}
