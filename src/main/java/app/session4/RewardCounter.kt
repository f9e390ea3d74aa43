/*
 * Contract for a count that can be read, reset or raised by any amount, with an active flag.
 */
package app.session4

interface RewardCounter {
    val isActive: Boolean
    val count: Int
    fun resetCount()
    fun increment(increment: Int)
}
