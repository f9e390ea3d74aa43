package norlavo

/**
 * A remote flag; null when the flag has no value.
 */
internal interface RemoteFlagSource {
    fun isEnabled(): Boolean?
}
