package app.tuples

/**
 * Immutable holder of six values, covariant in each type, with generated equality, copy and
 * destructuring.
 */
data class Sextuple<out A, out B, out C, out D, out E, out F>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F,
)
