/*
 * Supplies the last tracked event time, as a string, paired with the key "let".
 */
package norlavo

internal class LastEventTimePairProvider(
    private val lastEventTimeTracker: LastEventTimeTracker
) : EventPairProvider {
    override fun getEventTimePair(): Pair<String, String> {
        return "let" to lastEventTimeTracker.lastEventTime.toString()
    }
}
