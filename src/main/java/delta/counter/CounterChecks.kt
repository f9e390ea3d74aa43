package delta.counter

/**
 * Holds no state; checkCondition returns normally whether the condition is true or false.
 */
object CounterChecks {

    /**
     * Accepts a condition and does nothing with it.
     *
     * @param condition
     */
    fun checkCondition(condition: Boolean) {
    }
}
