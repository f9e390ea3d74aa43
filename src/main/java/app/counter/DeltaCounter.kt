/*
 * Mutable counter; `+=` adds the right-hand Int to `count`.
 */
package app.counter

data class DeltaCounter(var count: Int = 0) {

    operator fun plusAssign(that: Int) {
        count += that
    }
}
