package app.slot2

import analytics.FailedToAddEvent
import com.alrato.sdk.domain.core.product.Quantity

/**
 * When adding a product to the trolley fails, reports the failure with an appropriate source
 * based on the trolley quantity and the attempted quantity.
 */
class AddProductFailureReporter(
    private val failedToAddProductEventTracker: FailedToAddEvent,
) {
    fun reportAddFailure(
        lineNumber: String,
        trolleyQuantity: Quantity?,
        attemptedQuantity: Quantity,
    ) {
        // The attempted unit count where it applies, otherwise a fixed value
        // (2 for an unchanged weighted measure, 1 for the rest).
        val source = when {
            // The first matching branch wins. The first two branches cover a missing trolley
            // quantity; toInt drops any fraction, so 3.0 gives 3.
            trolleyQuantity == null && attemptedQuantity.isNonWeightedMeasure() ->
                attemptedQuantity.amount.toInt()
            trolleyQuantity == null && attemptedQuantity.isWeightedMeasure() ->
                1
            // A non-null trolley quantity is expected from here on.
            trolleyQuantity!!.hasSameNonWeightedMeasure(attemptedQuantity) ->
                attemptedQuantity.amount.toInt()
            trolleyQuantity.isSameWeightedMeasure(attemptedQuantity) ->
                2
            trolleyQuantity.changedNonWeightedToWeighted(attemptedQuantity) ->
                1
            trolleyQuantity.changedWeightedToNonWeighted(attemptedQuantity) ->
                attemptedQuantity.amount.toInt()
            else -> 1
        }
        failedToAddProductEventTracker.track(
            FailedToAddEvent.FailedToAddParams(
                lineNumber = lineNumber,
                quantity = source,
            ),
        )
    }
}
