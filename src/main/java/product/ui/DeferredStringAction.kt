package product.ui

/**
 * Calls [action] with the captured [text] when invoked.
 */
class DeferredStringAction(private val action: (String) -> Unit, private val text: String) :
    () -> Unit {
    /**
     * Passes the text captured at construction, so every call uses the same value.
     */
    override fun invoke() {
        action(text)
    }
}
