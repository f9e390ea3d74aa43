/*
 * Models each state a screen capture can be in as a closed set of singletons and data classes, so
 * observers can match on every case. LongSnapshotProgress carries the snapshot index and total.
 * Failed pairs one FailureReason with the screen name.
 */
package norlavo

internal sealed class CaptureState {
    object Idle : CaptureState()
    object Cancelled : CaptureState()

    /**
     * With 4 snapshots, index 1 gives 100 / 4 * 2 = 50 percent, and the last index, 3, gives 100.
     */
    data class LongSnapshotProgress(
        val snapshotIndex: Int,
        val numberOfSnapshots: Int,
    ) : CaptureState() {

        // Progress in percent once this snapshot is done
        val percent: Int = (100.0f / numberOfSnapshots * (snapshotIndex + 1)).toInt()
    }

    object Started : CaptureState()
    object Completed : CaptureState()

    data class Success(
        val screenName: String,
    ) : CaptureState()

    data class Failed(
        val failureReason: FailureReason,
        val screenName: String,
    ) : CaptureState()

    internal sealed class FailureReason {
        object NetworkFailure : FailureReason()
        object TimeoutFailure : FailureReason()
        object StorageFailure : FailureReason()
        object CancelledFailure : FailureReason()
        object UnknownFailure : FailureReason()
        object ParseFailure : FailureReason()
    }
}
