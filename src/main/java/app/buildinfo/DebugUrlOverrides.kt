/*
 * Reads stored debug overrides for the checkout and SSPR URLs from a key-value store, passing the
 * caller's default as both the store default and the null fallback.
 */
package app.buildinfo

import app.preferences.KeyValueStore

class DebugUrlOverrides(
    private val dataStoreManager: KeyValueStore,
) {

    /**
     * The elvis fallback covers a null result from the store, so callers get a non-null URL.
     */
    fun getCheckoutUrl(defaultCheckoutUrl: String): String = dataStoreManager.get(
        key = "webview_checkout_url_override",
        default = defaultCheckoutUrl,
        String::class,
    ) ?: defaultCheckoutUrl

    fun getSsprUrl(defaultSsprUrl: String): String = dataStoreManager.get(
        key = "sspr_url_override",
        default = defaultSsprUrl,
        String::class,
    ) ?: defaultSsprUrl

    companion object
}
