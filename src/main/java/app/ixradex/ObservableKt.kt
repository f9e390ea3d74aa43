package app.ixradex

import gA.o_2

/**
 * The T : Any bound keeps a null receiver out.
 */
fun <T : Any> T.justObservable(): o_2<T> = o_2.O(this)
