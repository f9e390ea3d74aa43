/*
 * A predicate object that returns true with no argument or with any one argument.
 */
package app.thread

object AlwaysTrue : () -> Boolean, (Any?) -> Boolean {
    override fun invoke() = true

    override fun invoke(ignored: Any?) = true
}
