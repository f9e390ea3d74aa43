/*
 * Two fixed string flags, `true` and `false`. Each getter call builds a new instance, so compare
 * by `v`, not by reference.
 */
package app.checkout4

class BooleanFlag private constructor(value: String) {

    val v: String = value

    companion object {
        val truthy get() = BooleanFlag("true")

        val falsey get() = BooleanFlag("false")
    }
}
