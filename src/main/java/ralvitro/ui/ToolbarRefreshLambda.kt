/*
 * A no-argument adapter that forwards a toolbar refresh action to the callbacks' onRefresh.
 */
package ralvitro.ui

private class ToolbarRefreshLambda(
    private val callbacks: EventLandingCallbacks,
) : Function0<Unit> {

    override fun invoke() {
        callbacks.onRefresh()
    }
}
