/*
 * Every method is @JvmStatic, so Java can call it directly on Logger; the bodies shown ignore
 * their arguments.
 */
package app.logging

object Logger {

    @JvmStatic
    fun logVerbose(tag: String, vararg text: String?) {


    }

    @JvmStatic
    fun logError(tag: String, t: Throwable, vararg text: String?) {


    }

    @JvmStatic
    fun logWarning(tag: String, vararg text: String?) {


    }

    @JvmStatic
    fun logInfo(tag: String, vararg text: String?) {

    }
}
