/*
 * Adapts a lambda into a concrete () -> Unit class that forwards each call to it.
 */
package norlavo

class DelegatingAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
