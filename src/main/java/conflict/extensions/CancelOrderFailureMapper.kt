/*
 * Pulls the nullable message from a cancel mutation's order failure.
 */
package conflict.extensions

import com.alrato.sdk.graphql.CancelMelbeLioMutation

fun CancelMelbeLioMutation.Failure.toFailureMessage(): String? {
    return orderFailure.message
}
