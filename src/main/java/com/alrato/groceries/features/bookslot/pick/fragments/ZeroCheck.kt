/*
 * A singleton predicate that returns true only when the given Int is zero.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

private object ZeroCheck : Function1<Int, Boolean> {
    override operator fun invoke(i: Int): Boolean = i == 0
}
