/*
 * Turns a delivery status into two parallel views of the same four stages. One is a
 * DeliveryTrackingState of DeliveryTrackingStep values, whose texts are read from a
 * DeliveryTrackingHelper. The other is a list of DeliveryStep entries, each pairing a string
 * resource with a ProgressStatus. stateFor and stepsFor each dispatch through a when over the
 * status to one private builder per case. The next, delivered, missed and cancelled builders call
 * a helper load method before reading any text, so the helper must be ready to load at that point.
 */
package deliverytracking2

import com.alrato.groceries.R
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus.CANCELLED
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus.DELIVERED
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus.MISSED
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus.NEXT
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus.OUT_FOR_DELIVERY
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus.PICKED
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus.PLACED
import deliverytracking2.DeliveryTrackingStep.Complete
import deliverytracking2.DeliveryTrackingStep.CompleteWithFailure
import deliverytracking2.DeliveryTrackingStep.Failed
import deliverytracking2.DeliveryTrackingStep.Inactive
import deliverytracking2.DeliveryTrackingStep.NextStep
import deliverytracking2.DeliveryTrackingStep.OnGoing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import model.DeliveryStep
import model.ProgressStatus.COMPLETED
import model.ProgressStatus.COMPLETED_WITH_FAILURE
import model.ProgressStatus.FAILURE
import model.ProgressStatus.INACTIVE
import model.ProgressStatus.ON_GOING

/**
 * Maps a [DeliveryStatus] to the appropriate [DeliveryTrackingState].
 */
internal object DeliveryTrackingStateMapper {

  /** Creates a [DeliveryTrackingState] given a [DeliveryStatus]. */
  fun stateFor(status: DeliveryStatus, deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
    // The when has no else branch and is used as the return value, so it must cover every
    // DeliveryStatus constant. A new constant stops this compiling until a branch is added here
    // and in stepsFor.
    return when (status) {
      PLACED -> placedState(deliveryTrackingStepStateHelper)
      PICKED -> pickedState(deliveryTrackingStepStateHelper)
      OUT_FOR_DELIVERY -> outForDeliveryState(deliveryTrackingStepStateHelper)
      NEXT -> nextState(deliveryTrackingStepStateHelper)
      DELIVERED -> deliveredState(deliveryTrackingStepStateHelper)
      MISSED -> missedState(deliveryTrackingStepStateHelper)
      CANCELLED -> cancelledState(deliveryTrackingStepStateHelper)
    }
  }

  /** Given a [DeliveryStatus] will provide the associated list of [DeliveryStep]s. */
  fun stepsFor(status: DeliveryStatus): ImmutableList<DeliveryStep> {
    // Each branch builds a new four-entry persistent list in stage order: confirmation,
    // preparation, delivery, then the final outcome. For example, OUT_FOR_DELIVERY yields
    // COMPLETED, COMPLETED, ON_GOING, INACTIVE.
    return when (status) {
      PLACED -> placedSteps()
      PICKED -> placedSteps()
      OUT_FOR_DELIVERY -> outForDeliverySteps()
      NEXT -> nextSteps()
      DELIVERED -> deliveredSteps()
      MISSED -> missedSteps()
      CANCELLED -> cancelledSteps()
    }
  }

  /**
   * Only the confirmation is complete here. The second entry uses the "preparing" resource with
   * ON_GOING, whereas every later list uses "prepared".
   */
  private fun placedSteps(): PersistentList<DeliveryStep> {
    return persistentListOf(
            DeliveryStep(R.string.wismo_order_confirmed, COMPLETED),
            DeliveryStep(R.string.wismo_preparing, ON_GOING),
            DeliveryStep(R.string.wismo_out_for_delivery, INACTIVE),
            DeliveryStep(R.string.wismo_delivered, INACTIVE)
    )
  }

  /**
   * The first stage is OnGoing, the second carries the NextStep marker and the last two are
   * Inactive. No helper load method is called before these texts are read.
   */
  private fun placedState(deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
    return DeliveryTrackingState(
            placed = OnGoing(deliveryTrackingStepStateHelper.pickedText),
            picked = NextStep(deliveryTrackingStepStateHelper.placedText),
            outForDelivery = Inactive(deliveryTrackingStepStateHelper.outForDeliveryText),
            delivered = Inactive(deliveryTrackingStepStateHelper.deliveredText)
    )
  }

  /**
   * Compared with placedState, everything moves forward one stage: the first is Complete, the
   * second OnGoing and the out-for-delivery stage becomes the NextStep marker.
   */
  private fun pickedState(deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
    return DeliveryTrackingState(
            placed = Complete(deliveryTrackingStepStateHelper.pickedText),
            picked = OnGoing(deliveryTrackingStepStateHelper.placedText),
            outForDelivery = NextStep(deliveryTrackingStepStateHelper.outForDeliveryText),
            delivered = Inactive(deliveryTrackingStepStateHelper.deliveredText)
    )
  }

  /**
   * The first two entries are COMPLETED and the out-for-delivery entry is ON_GOING, while
   * delivered stays INACTIVE.
   */
  private fun outForDeliverySteps(): PersistentList<DeliveryStep> {
    return persistentListOf(
            DeliveryStep(R.string.wismo_order_confirmed, COMPLETED),
            DeliveryStep(R.string.wismo_prepared, COMPLETED),
            DeliveryStep(R.string.wismo_out_for_delivery, ON_GOING),
            DeliveryStep(R.string.wismo_delivered, INACTIVE)
    )
  }

  /**
   * The delivered stage now carries the NextStep marker. It is the only stage after the ongoing
   * one, so no Inactive step remains.
   */
  private fun outForDeliveryState(deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
    return DeliveryTrackingState(
            placed = Complete(deliveryTrackingStepStateHelper.pickedText),
            picked = Complete(deliveryTrackingStepStateHelper.placedText),
            outForDelivery = OnGoing(deliveryTrackingStepStateHelper.outForDeliveryText),
            delivered = NextStep(deliveryTrackingStepStateHelper.deliveredText)
    )
  }

  /**
   * Three entries are COMPLETED. The last entry swaps the delivered resource for the "next" one,
   * marked ON_GOING.
   */
  private fun nextSteps(): PersistentList<DeliveryStep> {
    return persistentListOf(
            DeliveryStep(R.string.wismo_order_confirmed, COMPLETED),
            DeliveryStep(R.string.wismo_prepared, COMPLETED),
            DeliveryStep(R.string.wismo_out_for_delivery, COMPLETED),
            DeliveryStep(R.string.wismo_next, ON_GOING)
    )
  }

  private fun nextState(deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
    // This call must come before nextStepText is read below. The third stage shows that
    // SpannableString instead of outForDeliveryText, which the NextStep and OnGoing constructors
    // accept because text is a CharSequence.
    deliveryTrackingStepStateHelper.ensureNextStepLoaded()
    return DeliveryTrackingState(
        placed = Complete(deliveryTrackingStepStateHelper.pickedText),
        picked = Complete(deliveryTrackingStepStateHelper.placedText),
        outForDelivery = OnGoing(deliveryTrackingStepStateHelper.nextStepText),
        delivered = NextStep(deliveryTrackingStepStateHelper.deliveredText)
    )
  }

  /**
   * Every entry is COMPLETED, so no ON_GOING or INACTIVE entry appears.
   */
  private fun deliveredSteps(): PersistentList<DeliveryStep> {
    return persistentListOf(
            DeliveryStep(R.string.wismo_order_confirmed, COMPLETED),
            DeliveryStep(R.string.wismo_prepared, COMPLETED),
            DeliveryStep(R.string.wismo_out_for_delivery, COMPLETED),
            DeliveryStep(R.string.wismo_delivered, COMPLETED)
    )
  }

  private fun deliveredState(deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
      // ensureLoaded runs before any text is read. The missed and cancelled builders follow the
      // same order.
      deliveryTrackingStepStateHelper.ensureLoaded()
      // All four stages are Complete, so none is marked NextStep or Inactive.
      return DeliveryTrackingState(
          placed = Complete(deliveryTrackingStepStateHelper.pickedText),
          picked = Complete(deliveryTrackingStepStateHelper.placedText),
          outForDelivery = Complete(deliveryTrackingStepStateHelper.outForDeliveryText),
          delivered = Complete(deliveryTrackingStepStateHelper.deliveredText)
      )
  }

  /**
   * The first three entries are COMPLETED_WITH_FAILURE. The fourth uses the missed resource with
   * FAILURE.
   */
  private fun missedSteps(): PersistentList<DeliveryStep> {
    return persistentListOf(
            DeliveryStep(R.string.wismo_order_confirmed, COMPLETED_WITH_FAILURE),
            DeliveryStep(R.string.wismo_prepared, COMPLETED_WITH_FAILURE),
            DeliveryStep(R.string.wismo_out_for_delivery, COMPLETED_WITH_FAILURE),
            DeliveryStep(R.string.wismo_missed, FAILURE)
    )
  }

  private fun missedState(deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
      // This must run before missedText is read a few lines below.
      deliveryTrackingStepStateHelper.ensureLoaded()
      // The first two stages are CompleteWithFailure. The third is Failed and shows missedText
      // instead of outForDeliveryText, and delivered stays Inactive.
      return DeliveryTrackingState(
          placed = CompleteWithFailure(deliveryTrackingStepStateHelper.pickedText),
          picked = CompleteWithFailure(deliveryTrackingStepStateHelper.placedText),
          outForDelivery = Failed(deliveryTrackingStepStateHelper.missedText),
          delivered = Inactive(deliveryTrackingStepStateHelper.deliveredText)
      )
  }

  /**
   * The failure sits on the third entry, which uses the cancelled resource. The delivered entry
   * stays INACTIVE.
   */
  private fun cancelledSteps(): PersistentList<DeliveryStep> {
    return persistentListOf(
            DeliveryStep(R.string.wismo_order_confirmed, COMPLETED_WITH_FAILURE),
            DeliveryStep(R.string.wismo_prepared, COMPLETED_WITH_FAILURE),
            DeliveryStep(R.string.wismo_cancelled, FAILURE),
            DeliveryStep(R.string.wismo_delivered, INACTIVE)
    )
  }

  private fun cancelledState(deliveryTrackingStepStateHelper: DeliveryTrackingHelper): DeliveryTrackingState {
      // As in deliveredState and missedState, the load comes before cancelledText and the other
      // texts are read.
      deliveryTrackingStepStateHelper.ensureLoaded()
      // The first three stages are CompleteWithFailure. The delivered stage is Failed and shows
      // cancelledText instead of deliveredText.
      return DeliveryTrackingState(
          placed = CompleteWithFailure(deliveryTrackingStepStateHelper.pickedText),
          picked = CompleteWithFailure(deliveryTrackingStepStateHelper.placedText),
          outForDelivery = CompleteWithFailure(deliveryTrackingStepStateHelper.outForDeliveryText),
          delivered = Failed(deliveryTrackingStepStateHelper.cancelledText)
      )
  }
}
