package app.rx

import io.reactivex.functions.BiFunction

/**
 * Object storing [BiFunction] implementation for [Pair] creation
 */
internal object PairFunction : BiFunction<Any, Any, Pair<Any, Any>> {
  /**
   * Keeps argument order: the first source's value first, the second source's second.
   */
  override fun apply(t1: Any, t2: Any): Pair<Any, Any> = t1 to t2
}
