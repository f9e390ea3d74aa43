/*
 * Adapts a one-argument function into a LiveData Observer whose identity is the wrapped function.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> kotlin.Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) =
        function(value)

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Equality and hash both follow the wrapped function, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        (other is Observer<*>) && (other is FunctionAdapter) &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()
}
