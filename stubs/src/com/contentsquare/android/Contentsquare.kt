// Stand-in for the Contentsquare SDK (not served here): the screen views and custom (dynamic) variables the app reports,
// kept in memory in the order they were sent.
package com.contentsquare.android

object Contentsquare {

    private val screens = mutableListOf<String>()
    private val dynamicVars = mutableListOf<Pair<String, String>>()

    /** Reports that the screen with this name is shown. */
    @JvmStatic
    fun send(screenName: String) {
        synchronized(this) { screens += screenName }
    }

    /** Attaches a custom key/value variable to the current session. */
    @JvmStatic
    fun addDynamicVar(key: String, value: String) {
        synchronized(this) { dynamicVars += key to value }
    }
}
