/*
 * Holds an active flag that reset clears; incoming events leave it unchanged.
 */
package norlavo

internal class ReplayFlagListener : EventListener {

    var active: Boolean = false

    override fun reset() {
        active = false
    }

    override fun onEvent(event: Event) {

    }
}
