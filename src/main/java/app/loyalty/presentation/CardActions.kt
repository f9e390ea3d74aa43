/*
 * Sealed type for card actions; NoOp is a data-free singleton action.
 */
package app.loyalty.presentation

sealed interface CardActions {

    object NoOp : CardActions
}
