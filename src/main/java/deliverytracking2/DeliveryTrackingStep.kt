package deliverytracking2

import com.alrato.groceries.R
import stepmarker.StepMarker

/** Represents a step in the delivery tracking process. */
sealed class DeliveryTrackingStep {
  /** the text of the associated delivery tracking step */
  abstract val text: CharSequence

  /** the delivery tracking step icon */
  abstract val iconRes: Int

  /** the delivery tracking step text color */
  abstract val textColor: Int

  /** the step background color. */
  abstract val backgroundColor: Int

  /** the delivery tracking step alpha. */
  abstract val alpha: Float

  /** Sub type for a [DeliveryTrackingStep] which has been completed. */
  data class Complete(override val text: CharSequence) : DeliveryTrackingStep() {
    /**
     * iconRes, textColor and backgroundColor hold resource IDs from R, not colour values, so they
     * must be resolved before drawing.
     */
    override val iconRes = R.drawable.delivery_tracking_step_complete_success
    override val textColor = R.color.wSquidInk
    override val backgroundColor = R.color.wSuccessGreen
    override val alpha = 1F
  }

  /** Sub type for a [DeliveryTrackingStep] which has been completed, with a failure marker. */
  data class CompleteWithFailure(override val text: CharSequence) : DeliveryTrackingStep() {
    /**
     * This differs from Complete only in its icon and grey background, and it stays fully opaque.
     */
    override val iconRes = R.drawable.delivery_tracking_step_complete_failure
    override val textColor = R.color.wSquidInk
    override val backgroundColor = R.color.wEarlGrey
    override val alpha = 1F
  }

  /** Sub type for a [DeliveryTrackingStep] which has failed. */
  data class Failed(override val text: CharSequence) : DeliveryTrackingStep() {
    /**
     * Failed, Inactive and NextStep all use alpha 0.
     */
    override val iconRes = R.drawable.delivery_tracking_step_failed
    override val textColor = R.color.wSquidInk
    override val backgroundColor = R.color.wEarlGrey
    override val alpha = 0F
  }

  /** Sub type for a [DeliveryTrackingStep] which is currently active. */
  data class OnGoing(override val text: CharSequence) : DeliveryTrackingStep() {
    /**
     * OnGoing matches Complete in icon and colours, so alpha (.5 against 1) is the only visible
     * difference between them.
     */
    override val iconRes = R.drawable.delivery_tracking_step_complete_success
    override val textColor = R.color.wSquidInk
    override val backgroundColor = R.color.wSuccessGreen
    override val alpha = .5F
  }

  /** Sub type for a [DeliveryTrackingStep] which is inactive. */
  data class Inactive(override val text: CharSequence) : DeliveryTrackingStep() {
    override val iconRes = R.drawable.delivery_tracking_step_inactive
    override val textColor = R.color.wEarlGrey
    override val backgroundColor = R.color.wMushroom
    override val alpha = 0F
  }

  /** Sub type for a [DeliveryTrackingStep] which is a [StepMarker]. */
  data class NextStep(override val text: CharSequence) : DeliveryTrackingStep(), StepMarker {
    /**
     * NextStep is the only step type that is also a StepMarker.
     */
    override val iconRes = R.drawable.delivery_tracking_next_step_success
    override val textColor = R.color.wEarlGrey
    override val backgroundColor = R.color.wSuccessGreen
    override val alpha = 0F
  }
}
