/*
 * A (String, Int) callback that ignores both of its arguments.
 */
package app.home.ui

internal object IgnoreLineCallback : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) {}
}
