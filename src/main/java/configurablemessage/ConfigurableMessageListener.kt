package configurablemessage

/**
 * The screen showing a configurable message hears through this when the message's action is
 * tapped (with the action's link) or the message is closed.
 */
interface ConfigurableMessageListener {
    fun onAction(action: String)

    fun onClose()
}
