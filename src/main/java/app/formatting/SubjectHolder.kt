/*
 * Process-wide holders of the latest value of several app states, shared through this single
 * object. Each starts as an empty Optional, which stands for no current value, and a
 * BehaviorSubject replays its latest value to every new subscriber.
 */
package app.formatting

import app.loyalty.display.LoyaltyDisplayMode
import app.orders2.MelbeLioMessage
import app.orders2.ConflictResolution
import app.utils.Optional
import checkoutstate.FeedbackType
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow

object SubjectHolder {
  val primaryStateSubject: BehaviorSubject<Optional<MelbeLioMessage>> = BehaviorSubject.createDefault<Optional<MelbeLioMessage>>(Optional.empty())
  internal val secondaryStateSubject: BehaviorSubject<Optional<ConflictResolution>> = BehaviorSubject.createDefault<Optional<ConflictResolution>>(Optional.empty())
  val tertiaryStateSubject: BehaviorSubject<Optional<FeedbackType>> = BehaviorSubject.createDefault<Optional<FeedbackType>>(Optional.empty())
  /**
   * Unlike the others, this is a coroutine StateFlow, which keeps the latest value and skips
   * emissions equal to the current one.
   */
  val flowState: MutableStateFlow<Optional<LoyaltyDisplayMode>> = MutableStateFlow<Optional<LoyaltyDisplayMode>>(Optional.empty())
  val unitSubject: BehaviorSubject<Optional<Unit>> = BehaviorSubject.createDefault<Optional<Unit>>(Optional.empty())
  val tickedItemsSubject: BehaviorSubject<Optional<TickedItemCount>> = BehaviorSubject.createDefault<Optional<TickedItemCount>>(Optional.empty())
}
