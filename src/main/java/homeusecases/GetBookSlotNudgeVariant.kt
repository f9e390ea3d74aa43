package homeusecases

import app.experiment.Variant
import prompts.RemoteStatusReader

/**
 * The variant of the book slot nudge this customer sees in the quick actions; null outside the
 * experiment.
 */
internal class GetBookSlotNudgeVariant(private val remoteStatusReader: RemoteStatusReader) {
    operator fun invoke(): Variant? = remoteStatusReader.getRemoteStatus()
}
