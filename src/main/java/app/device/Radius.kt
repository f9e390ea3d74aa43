/*
 * Wraps an integer radius; outside code can obtain one only through DEFAULT, which is 3.
 */
package app.device

@JvmInline
value class Radius private constructor(private val value: Int) {
    companion object {
        val DEFAULT: Radius
            get() = Radius(3)
    }
}
