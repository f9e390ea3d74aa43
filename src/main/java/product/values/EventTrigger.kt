package product.values

/**
 * Typed wrapper for event trigger values, such as the bulk "add_all" and "remove_all" actions.
 */
@JvmInline
value class EventTrigger private constructor(
    val value: String
) {
    companion object {
        /**
         * Each access builds a new instance; value classes compare by their string.
         */
        val addAll: EventTrigger
            get() = EventTrigger("add_all")
        val removeAll: EventTrigger
            get() = EventTrigger("remove_all")

        /**
         * Wraps a raw trigger string as it came with the trolley line.
         */
        fun of(trigger: String): EventTrigger = EventTrigger(trigger)
    }
}
