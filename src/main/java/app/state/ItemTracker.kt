/*
 * Passes each item to a callback once per distinct key and index, with collection running on a
 * coroutine on the IO dispatcher. track feeds a lazily created shared flow that the collector
 * launched by startTracking reads. Items tracked before a collector subscribes are dropped.
 */
package app.state

import app.dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Collections

class ItemTracker<Item>(dispatcherProvider: DispatcherProvider) {
  // Keys of items that were already passed to the tracking callback
  private val seenKeys: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

  private val scope: CoroutineScope =
    CoroutineScope(dispatcherProvider.io())
  private val flowLazy = lazy {
    // The unbounded extra buffer lets the non-suspending tryEmit in track accept every item, even
    // while a collector is slow.
    MutableSharedFlow<Triple<Item, String, Int>>(extraBufferCapacity = Int.MAX_VALUE)
  }

  private fun makeKey(key: String, index: Int) =
    key + ":" + index

  private val flow by flowLazy

  private fun MutableSharedFlow<Triple<Item, String, Int>>.emitTriple(keyAndIndex: Triple<Item, String, Int>) {
    tryEmit(keyAndIndex)
  }

  fun startTracking(track: (Item, Int) -> Unit) {
    scope.launch {
      flow.collect(TrackingCollector(track))
    }
  }

  fun track(item: Item, key: String, index: Int) {
    // The subscriber check runs first, so a dropped item is not marked seen. Key "a" with index 2
    // is stored as "a:2", and a repeat of that pair is skipped.
    if (flow.subscriptionCount.value > 0 && seenKeys.add(makeKey(key, index)))
      flow.emitTriple(Triple(item, key, index))
  }

  private inner class TrackingCollector(
    private val track: (Item, Int) -> Unit
  ) : FlowCollector<Triple<Item, String, Int>> {

    private suspend fun handleTriple(triple: Triple<Item, String, Int>) {
      val (item, _, index) = triple

      track(item, index)
    }


    override suspend fun emit(value: Triple<Item, String, Int>) {
      handleTriple(value)
    }

  }
}
