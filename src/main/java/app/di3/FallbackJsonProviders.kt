/*
 * Builds lazy suppliers of fallback content models, each read from a named JSON file through
 * GsonHelper only when the returned function is invoked, and parsed again on every invocation.
 */
package app.di3

import android.content.Context
import app.datetime.GsonHelper
import com.alrato.sdk.services.content.remote.model.contentcard.FallbackContentCardCarousel
import com.alrato.sdk.services.content.remote.model.contentcard.FallbackValtaViaFaqs

internal fun contentCardCarouselFallback(context: Context): () -> FallbackContentCardCarousel =
    object : () -> FallbackContentCardCarousel {
        // A null result from GsonHelper.fromFile becomes a NullPointerException here rather than a
        // null returned to the caller.
        override fun invoke(): FallbackContentCardCarousel =
            GsonHelper.fromFile(
                context,
                "defaultHomeContentCardCarousel.json",
                FallbackContentCardCarousel::class.java
            )!!
    }

internal fun valtaViaFaqsFallback(context: Context): () -> FallbackValtaViaFaqs =
    object : () -> FallbackValtaViaFaqs {
        // Same contract, for the FAQ fallback file.
        override fun invoke(): FallbackValtaViaFaqs =
            GsonHelper.fromFile(
                context,
                "defaultRemoteValtaViaFaqs.json",
                FallbackValtaViaFaqs::class.java
            )!!
    }
