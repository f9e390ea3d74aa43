/*
 * Clears every entry of the injected session properties editor in one call.
 */
package app.customer.address

import app.session4.SessionPropertiesEditor

class CacheClearer(
    private val cache: SessionPropertiesEditor,
) {

    fun clearCache() {
        cache.clearAll()
    }
}
