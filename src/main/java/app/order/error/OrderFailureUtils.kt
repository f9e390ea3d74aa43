/*
 * Classifies failure messages by case-insensitive substring checks and exposes the orderFailure of
 * two GraphQL mutation failure types.
 */
package app.order.error

import com.alrato.sdk.graphql.CancelOrderMutation
import com.alrato.sdk.graphql.InitiateMelbeLioMutation

fun isOutOfBoundsError(message: String?) = message.containsOutOfBounds()
fun isNotFoundError(message: String?) = message.containsNotFound()

private fun String?.containsOutOfBounds() = this != null && contains("out of bounds", ignoreCase = true)
/**
 * Any message containing "404" counts, e.g. "HTTP 404" but also "item 14045"; a null message
 * always yields false.
 */
private fun String?.containsNotFound() = this != null && contains("404", ignoreCase = true)

fun CancelOrderMutation.Failure.toCancelOrderFailure() = orderFailure
fun InitiateMelbeLioMutation.Failure.toMelbeLioFailure() = orderFailure
