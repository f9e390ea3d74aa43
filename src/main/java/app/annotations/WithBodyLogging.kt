package app.annotations

import io.reactivex.rxjava3.core.Single

/**
 * Logs the body a backend call emits (see [BodyLogger.logBody]) and passes it on unchanged; errors
 * are not logged here.
 */
fun <T : Any> Single<T>.withBodyLogging(): Single<T> = doOnSuccess { BodyLogger.logBody(it) }
