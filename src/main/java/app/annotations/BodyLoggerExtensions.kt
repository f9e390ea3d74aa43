package app.annotations

/**
 * Chained forms of BodyLogger for service calls: each logs the receiver (with the request it answers,
 * when one is given) and hands the receiver back unchanged.
 */
fun <T> T.logResponse(request: Any? = null): T {
    BodyLogger.logResponse(if (request == null) this else "$this for request $request")
    return this
}

fun <T> T.logBodies(): T {
    BodyLogger.logBodies(this)
    return this
}
