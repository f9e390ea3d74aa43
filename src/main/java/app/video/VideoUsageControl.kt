/*
 * Keeps a video usage counter in an AtomicInteger. The count can be read through videoUsageCount,
 * and reset sets it back to zero and writes a debug log entry.
 */
package app.video

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import log.LogWriter

/**
 * Use this class to explicitly reset the video count manually.
 */
class VideoUsageControl(private val executor: Executor) {

    private val videoUsage = AtomicInteger(0)

    val videoUsageCount: Int
        get() = videoUsage.get()

    fun reset() {
        videoUsage.set(0)
        LogWriter.debug(TAG, "resetDirectly: mVideoUsage reset!")
    }

    companion object {
        private const val TAG = "VideoUsageControl"
    }
}
