/*
 * Declares one completion callback, onComplete, taking no arguments.
 */
package app.deeplink

interface DeepLinkCallback {
    fun onComplete()
}
