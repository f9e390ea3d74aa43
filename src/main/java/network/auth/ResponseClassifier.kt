/*
 * Maps a response's status code to an HttpOutcome, then adjusts it for GraphQL: a success whose
 * body carries a 403 message becomes Forbidden, and an Unauthorized or Forbidden outcome becomes
 * Other for authentication requests or when the body holds an unauthorized-query error.
 */
package network.auth

import okhttp3.Response
import state.HttpOutcome

/**
 * Classifies raw HTTP responses into authentication outcomes. [graphQlHandler]
 * supplies GraphQL error inspection.
 */
class ResponseClassifier(private val graphQlHandler: GraphQlErrorChecker) {

    fun classify(
            response: Response,
            isFromGraph: Boolean,
            isAuthentication: Boolean
    ): HttpOutcome {
        var outcome: HttpOutcome = HttpOutcome.fromCode(response.code)

        when (outcome) {
            HttpOutcome.Success -> {
                if (isFromGraph && graphQlHandler.containsForbiddenMessage(response)) {
                    outcome = HttpOutcome.Forbidden
                }
            }

            HttpOutcome.Unauthorized,
            HttpOutcome.Forbidden -> {
                // The && short-circuits, so the body is peeked only for GraphQL responses.
                val isGraphErrorHandled =
                        isFromGraph && graphQlHandler.hasUnauthorizedGraphError(response)
                if (isAuthentication || isGraphErrorHandled) {
                    outcome = HttpOutcome.Other
                }
            }

            HttpOutcome.Other -> {
                /* no additional checks */
            }
        }
        return outcome
    }
}
