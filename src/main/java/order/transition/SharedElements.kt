package order.transition

import android.util.Pair
import android.view.View

/**
 * A helper class for handling shared-element transitions to Order Details
 * by generating internally-consistent transition keys based on orderID.
 *
 * @property pairs List of transition items to be added to fragmentNavigator options
 * by using the spread operator to pass the result to fragmentNavigator.
 *
 * Usage:
 *
 * ```
 * // Prepare views
 * binding.card.transitionName = SharedElements.cardKey(order.id)
 * binding.dividerView.transitionName = SharedElements.dividerKey(order.id)
 *
 * // Prepare SharedElements object
 * val sharedElements = SharedElements(binding.card, binding.dividerView)
 *
 * fragmentNavigator.openScreen(
 *   navDirections,
 *   currentFragment.attachNavigator(),
 *   *sharedElements.pairs.toTypedArray(),
 * )
 * ```
 */
class SharedElements private constructor(
        val pairs : List<Pair<View, String>>
) {

    /**
     * Secondary constructor that takes a variable-length list of views as input, then builds the pairs
     * list from each view and its transition name and passes it to the primary constructor.
     */
    constructor(vararg views: View) : this(
            ArrayList<Pair<View, String>>(views.size).apply {
                // Each view's transitionName is read once, here, so names must be set before this
                // object is built. Renaming a view afterwards does not change pairs.
                views.forEach {
                    add(Pair(it, it.transitionName))
                }
            }
    )

    /**
     * Generates internally-consistent transition names based on orderIds
     */
    companion object TransitionKeys {
        // The prefix keeps keys distinct for the same order id, e.g. "card_42" and "date_42". The
        // source and destination views must use the same function to match.
        fun addressKey(orderId: String): String = "address_$orderId"
        fun cardKey(orderId: String): String = "card_$orderId"
        fun dateKey(orderId: String): String = "date_$orderId"
        fun dividerKey(orderId: String): String = "divider_$orderId"
        fun totalKey(orderId: String): String = "total_$orderId"
    }
}
