/*
 * Stores rendered barcode bitmaps in a disk LRU cache kept in a BARCODE_CACHE folder under the
 * given directory. getBitmap and putBitmap both hold one shared Mutex for the whole call and do
 * their disk work on the IO dispatcher, so reads and writes from different coroutines never
 * interleave. Entries are stored as JPEG and decoded back through BitmapFactory.
 */
package app.barcode2

import android.graphics.Bitmap
import app.dispatch.DispatcherProvider
import com.jakewharton.disklrucache.DiskLruCache
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File

class BarcodeCache(
    barcodeCacheDir: String,
    private val dispatcherProvider: DispatcherProvider,
) {
    private val cacheDir = barcodeCacheDir
    /**
     * The arguments are app version 1, one value per entry, and a limit of 10 * 1024 * 1024 =
     * 10,485,760 bytes, above which least recently used entries are evicted.
     */
    private val diskCache = DiskLruCache.open(
        File("${cacheDir}${File.separator}BARCODE_CACHE"),
        1,
        1,
        10 * 1024 * 1024L,
    )
    /**
     * A coroutine Mutex suspends waiting callers instead of blocking a thread, and it is not
     * reentrant.
     */
    private val mutex = Mutex()

    suspend fun getBitmap(key: String): Bitmap? {
        val lock: Any? = null
        mutex.lock(lock)
        try {
            return withContext(dispatcherProvider.io()) {
                // A missing key gives a null snapshot, so the method returns null and the caller
                // renders a new bitmap.
                diskCache.get(key)?.let {
                    val stream = it.getInputStream(0)
                    val decodedBitmap = BitmapFactoryInstrumentation.decodeStream(stream)
                    stream.close()
                    decodedBitmap
                }
            }
        } finally {
            mutex.unlock(lock)
        }
    }

    suspend fun putBitmap(key: String, bitmap: Bitmap) {
        val lock: Any? = null
        mutex.lock(lock)
        try {
            withContext(dispatcherProvider.io()) {
                diskCache.edit(key).let {
                    val stream = it.newOutputStream(0)
                    // Entries are saved as JPEG, so a later read decodes that encoding and not the
                    // original pixels.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    it.commit()
                    diskCache.flush()
                    stream.close()
                }
            }
        } finally {
            mutex.unlock(lock)
        }
    }

    fun close() {
        diskCache.close()
    }

    companion object
}
