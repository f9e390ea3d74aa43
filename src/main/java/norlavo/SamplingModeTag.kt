/*
 * Maps a SamplingMode to a pair keyed "rt", recomputed on each read of samplingParam.
 */
package norlavo

internal class SamplingModeTag(
    private val samplingMode: SamplingMode,
) : EventPairProvider {
    override val samplingParam: Pair<String, String>
        get() {
            // The when has no else branch, so adding a mode breaks compilation here.
            val samplingModeValue = when (samplingMode) {
                SamplingMode.ON_ERROR -> "5"
                SamplingMode.ALL -> "7"
            }
            return "rt" to samplingModeValue
        }
}
