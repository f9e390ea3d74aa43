package events

/**
 * An event that is acted on once. A pending event carries a payload; the empty event stands for
 * one that has already been consumed.
 */
class ConsumableEvent<out T>(private val payload: T?) {

    fun isPending(): Boolean = payload != null

    companion object {
        fun <T> empty(): ConsumableEvent<T> = ConsumableEvent(null)
    }
}
