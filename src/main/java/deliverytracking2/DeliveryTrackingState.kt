package deliverytracking2

/** Holds the [DeliveryTrackingStep] shown for each stage of delivery tracking. */
internal data class DeliveryTrackingState(
        val placed: DeliveryTrackingStep,
        val picked: DeliveryTrackingStep,
        val outForDelivery: DeliveryTrackingStep,
        val delivered: DeliveryTrackingStep
)
