/*
 * Buffers trolley operations in a concurrent queue and hands them out one at a time. UpdateItem
 * operations are merged with pending updates for the same item back to the latest ScanItem, and
 * other operations are appended. nextOperation peeks at the head and sets the syncing flag,
 * completeOperation removes the operation, and onStop clears the flag.
 */
package app.caldetia.trolley

import app.dispatch.DispatcherProvider
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import com.alrato.caldetia.domain.models.shop.TrolleyOperation.ScanItem
import com.alrato.caldetia.domain.models.shop.TrolleyOperation.UpdateItem
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.withContext

internal class OfflineTrolleyQueue constructor(
    private val dispatcherProvider: DispatcherProvider,
) : TrolleyOperationHandler {

  private val operationQueue = ConcurrentLinkedQueue<TrolleyOperation>()
  /**
   * Set when nextOperation hands out the head, and cleared by onStop or when the queue is found
   * empty.
   */
  private val syncing: AtomicBoolean = AtomicBoolean()

  // Walks the queue from newest to oldest and collects updates for the same item until the latest scan.
  private fun findUpdatesFor(updateOperation: UpdateItem): List<UpdateItem> {
    val continuousSequence = sequence {
      // reversed() copies the queue into a new list, so the walk runs over a snapshot.
      operationQueue.reversed().asSequence().forEach {
        yield(it)
      }
    }

    return buildList {
      // Example: newest-first [Update X ids [2], other, Update X ids [1], ScanItem] collects both
      // updates, passes over the other operation and stops at the ScanItem.
      continuousSequence.takeWhile {
        when {
          it is UpdateItem && it.internalId == updateOperation.internalId -> {
            add(it)
            true
          }

          it is ScanItem -> false

          else -> true
        }
      }.toList()
    }
  }

  // Replaces the pending updates for the item with one update carrying all their intention ids.
  private suspend fun mergeUpdateItem(updateOperation: UpdateItem): Boolean = withContext(dispatcherProvider.defaultDispatcher()) {
    val fromScratch = findUpdatesFor(updateOperation)

    // The merged update goes at the tail, so with the example its ids become [2, 1] followed by
    // the new ones.
    operationQueue.removeAll(fromScratch.toSet())
    operationQueue.add(
      updateOperation.copy(
        trolleyIntentionsIds = (fromScratch.flatMap { x -> x.trolleyIntentionsIds } + updateOperation.trolleyIntentionsIds),
      ),
    )
  }

  override fun onStart() {
    operationQueue.map { operation ->
      operation.setOperationAsOffline()
    }.let { queue ->
      operationQueue.clear()
      operationQueue.addAll(queue)
    }
  }

  override suspend fun sendOperations(operations: List<TrolleyOperation>) {
    operations.forEach { operation ->
      when (operation) {
        is UpdateItem -> {
          mergeUpdateItem(operation)
        }

        else -> operationQueue.add(operation)
      }
    }
  }

  override fun onStop() {
    syncing.set(false)
  }

  // Hands out the head of the queue only while no other operation is being synced.
  override suspend fun nextOperation(): TrolleyOperation? {
    if (operationQueue.isEmpty()) {
      syncing.set(false)
      return null
    }

    if (syncing.get()) return null

    syncing.set(true)

    // peek leaves the head in the queue until completeOperation removes it.
    return requireNotNull(operationQueue.peek())
  }

  override fun completeOperation(operation: TrolleyOperation) {
    operationQueue.remove(operation)
  }
}
