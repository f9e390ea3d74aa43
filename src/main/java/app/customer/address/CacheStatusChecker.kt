/*
 * Reports cache readiness by returning the session editor's isSuppressed flag.
 */
package app.customer.address

import app.session4.SessionPropertiesEditor

class CacheStatusChecker(private val cache: SessionPropertiesEditor) {

    fun isCacheReady(): Boolean = cache.isSuppressed
}
