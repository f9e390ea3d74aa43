package trolley.checkout

/**
 * A one-off message the trolley screen shows to the user.
 */
sealed interface CheckoutMessage
