/*
 * Wraps a font scale factor, stored unchanged without range checks.
 */
package product.values

@JvmInline
value class FontScale private constructor(
    val value: Float
) {
    companion object {
        fun scale(fontScale: Float): FontScale = FontScale(fontScale)
    }
}
