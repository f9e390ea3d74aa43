/*
 * A no-argument adapter that forwards a toolbar back tap to the callbacks' onBackClick.
 */
package ralvitro.ui

private class ToolbarBackClickLambda(
    private val callbacks: EventLandingCallbacks,
) : Function0<Unit> {

    override fun invoke() {
        callbacks.onBackClick()
    }
}
