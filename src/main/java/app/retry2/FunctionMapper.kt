/*
 * Adapts a Kotlin (Any) -> Any lambda to an RxJava Function.
 */
package app.retry2

import io.reactivex.rxjava3.functions.Function

internal class FunctionMapper(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function(t)
    }
}
