/*
 * A LiveData Observer that passes each emitted value to a wrapped lambda. It exposes that lambda
 * through FunctionAdapter, so equality follows the function rather than the wrapper instance.
 */
package com.alrato.groceries.features.home.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class HomeFragmentLiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Any observer adapter wrapping the same function counts as equal.
    override fun equals(other: Any?): Boolean {
        // Both checks are needed, because another Observer that is not a FunctionAdapter has no
        // delegate to compare.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // The hash comes from the same function that equals compares, so adapters that are equal
        // also hash alike.
        return function.hashCode()
    }
}
