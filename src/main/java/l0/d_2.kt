/*
 * Wraps an Int in an inline class exposing just two companion constants.
 */
package l0

@JvmInline
value class d_2 private constructor(private val value: Int) {
    companion object {
        val typeZero = d_2(0)
        val typeOne = d_2(1)
    }
}
