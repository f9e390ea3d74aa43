/*
 * Builds a host:port string from the JVM http.proxyHost and http.proxyPort system properties. It
 * returns null when no host is set. Any exception is logged, and the getter then returns whatever
 * had been built.
 */
package app.proxy

import app.logging.Logger

object ProxyUtils {

    val proxyAddress: String?
        get() {
            var proxy: StringBuilder? = null
            try {
                val proxyHost = System.getProperty("http.proxyHost")
                proxy = if (proxyHost != null) StringBuilder(proxyHost) else null
                if (proxy != null) {
                    proxy.append(":" + System.getProperty("http.proxyPort"))
                }
            } catch (ex: Exception) {
                Logger.logError("ProxyUtils", ex, "Get proxy details exception: " + ex.message)
            }

            return proxy?.toString()
        }
}
