/*
 * Callbacks a How to Use screen uses to open URLs, dismiss or close.
 */
package app.howtouse

interface HowToUseActions {

    fun openUrl(url: String)
    fun dismiss()
    fun close()
}
