package app.tuples

/**
 * Immutable holder of five values, covariant in each type, with generated equality, copy and
 * destructuring.
 */
data class Quintuple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
)
