/*
 * Two callbacks that let a listener react when a message closes or an action named by a string
 * fires.
 */
package callbacks

interface ConfigurableMessageListener {
    fun onClose()
    fun onAction(action: String)
}
