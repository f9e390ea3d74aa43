/*
 * Combines two observables into a stream of pairs of their latest values, using one shared untyped
 * pair function cast to the needed types.
 */
package app.rx

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Helper class for combining 2 [Observable]s
 */
object PairCombiner {

  @Suppress("UNCHECKED_CAST")
  fun <T1 : Any, T2 : Any> combineLatestPair(source1: Observable<T1>, source2: Observable<T2>): Observable<Pair<T1, T2>> {
    return Observable.combineLatest(source1, source2, PairFunction as BiFunction<T1, T2, Pair<T1, T2>>)
  }
}
