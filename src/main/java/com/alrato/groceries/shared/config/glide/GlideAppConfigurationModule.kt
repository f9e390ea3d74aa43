/*
 * Sets up Glide for the app: applyOptions sizes the disk cache from total internal storage and
 * sets default request options, and registerComponents sends GlideUrl loads through an OkHttp
 * client. That client's interceptor reports each request to a tracker backed by Firebase
 * Performance. Glide calls both hooks itself during initialisation, and manifest module parsing is
 * turned off.
 */
package com.alrato.groceries.shared.config.glide

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.datetime.AppLocales
import app.network2.NetworkPerformanceInterceptor
import logging.GroceriesLogger
import logging.Logger
import java.io.InputStream
import okhttp3.OkHttpClient
import com.google.firebase.perf.FirebasePerformance
import app.network.performance.NetworkPerformanceTracker
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GlideAppConfigurationModule : AppGlideModule() {
    private val logger: Logger = GroceriesLogger("GlideAppConfigurationModule")

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Converts the byte total to GiB by dividing by 1024 three times, so 17,179,869,184 bytes
        // gives 16.0.
        val storageGigaBytes = getInternalStorageBytes().toDouble() / 1024 / 1024 / 1024
        logger.logDebug(message = String.format(AppLocales.usLocale, "Internal Storage Size: %.1fGiB", storageGigaBytes))
        // Despite its name, the value is a byte count. For example, 12 GiB is above 8 but not
        // above 16, so the cache gets 52,428,800 bytes (50 MiB).
        val cacheSizeMegaBytes = when {
            storageGigaBytes <= SMALL_STORAGE_GIB -> 25 * 1024 * 1024
            storageGigaBytes <= 2 * SMALL_STORAGE_GIB -> 50 * 1024 * 1024
            else -> 100 * 1024 * 1024
        }
        logger.logDebug("GlideAppConfigurationModule", message = "Limiting image cache size to ${cacheSizeMegaBytes / 1024 / 1024}MiB")
        // The cache lives in the app's internal cache directory and is capped at the chosen byte
        // count.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheSizeMegaBytes.toLong()))
        // Caches both source and transformed images, prefers 16-bit RGB_565 decoding to halve
        // pixel memory, and avoids hardware bitmaps so pixels stay readable.
        builder.defaultRequestOptions {
            diskCacheStrategy(DiskCacheStrategy.ALL)
            format(DecodeFormat.PREFER_RGB_565)
            disallowHardwareConfig()
        }
    }

    /**
     * Returns false, so Glide modules declared in manifests are not loaded.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    private fun getInternalStorageBytes(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return getTotalBytes(stat)
    }

    private fun getTotalBytes(stat: StatFs): Long {
        return stat.totalBytes
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val performanceMonitor = FirebasePerformance.getInstance()
        val performanceTracker = NetworkPerformanceTracker(performanceMonitor)

        val client = OkHttpClient.Builder()
            .addInterceptor(NetworkPerformanceInterceptor(performanceTracker))
            .build()
        // Replaces Glide's default network loader, so every URL fetch goes through the intercepted
        // client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    // Builds fresh request options, lets the block configure them and sets them as the default.
    private fun GlideBuilder.defaultRequestOptions(block: RequestOptions.() -> Unit) {
        val options = RequestOptions()
        options.block()
        setDefaultRequestOptions(options)
    }

    companion object {
        /**
         * Threshold in GiB; storage above twice this value gets the 100 MiB cache.
         */
        private const val SMALL_STORAGE_GIB = 8
    }
}
