/*
 * Counts steps from zero toward a fixed end. With end 3 at position 2, both hasNext and isLastStep
 * are true.
 */
package state

class BoundedCounter(private val end: Int) {
    sealed class Phase {
        object Begin : Phase()
        object Middle : Phase()
        object Finish : Phase()
    }

    var position: Int = 0
        private set

    fun hasNext(): Boolean = position < end

    fun isLastStep(): Boolean = position + 1 >= end

    fun advance() {
        position++
    }
}
