/*
 * Runs one capture session under a fresh random id, reporting state and capturing each of the
 * recorder's snapshots in turn. The first exception stops the loop, goes to the controller's
 * failure handler, and is returned in the Result.
 */
package norlavo

import capture.SessionRecorder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

internal class SessionStartAction(
    private val recorder: SessionRecorder,
    private val owner: SessionOwner,
) {
    suspend fun CoroutineScope.start(): Result<Unit> {
        val deferred: Result<Unit> = kotlin.runCatching {
            val sessionId: String = UUID.randomUUID().toString()
            recorder.forEachSnapshot { snapshotIndex ->
                with(owner) {
                    // Only this cancelled-state update goes through uiRunner; the progress update
                    // below is called directly.
                    uiRunner.execute { snapshotController.stateObserver.onStateChanged(CaptureState.Cancelled) }
                    val request: SnapshotRequest = SnapshotRequest(sessionId, snapshotIndex, recorder)
                    snapshotController.stateObserver.onStateChanged(
                        CaptureState.LongSnapshotProgress(request.snapshotIndex, request.recorder.snapshotCount())
                    )
                    snapshotController.capture(request)
                }
            }
            Unit
        }
        val throwable: Throwable? = deferred.exceptionOrNull()
        if (throwable != null) {
            // yield throws if the coroutine is already cancelled, so onFailure is then skipped.
            yield()
            owner.snapshotController.onFailure(throwable)
        }
        return deferred
    }
}
