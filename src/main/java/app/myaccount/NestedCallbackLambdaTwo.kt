/*
 * Wraps a no-argument callback, so invoking this object just runs it.
 */
package app.myaccount

internal class NestedCallbackLambdaTwo(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
