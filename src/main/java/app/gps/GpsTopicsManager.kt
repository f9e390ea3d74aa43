package app.gps

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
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
     * Only ever sets the flag, and returns early when CrashShieldHandler.isObjectCrashing is true; nothing in this object clears
     * it.
     */
    @JvmStatic
    fun markEnabled() {
        if (CrashShieldHandler.isObjectCrashing(GpsTopicsManager::class.java)) return
        try {
            flag.set(true)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, GpsTopicsManager::class.java)
        }
    }
}
