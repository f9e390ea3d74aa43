package app.gps

import E7.a_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()
    private val flag: AtomicBoolean = AtomicBoolean(false)

    private val executor: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }

    /**
     * Only ever sets the flag, and returns early when a_2.d is true; nothing in this object clears
     * it.
     */
    @JvmStatic
    fun markEnabled() {
        if (a_2.d(GpsTopicsManager::class.java)) return
        try {
            flag.set(true)
        } catch (e: Throwable) {
            a_2.b(e, GpsTopicsManager::class.java)
        }
    }
}
