/*
 * Reads an OkHttp response body without consuming it and tests it for authorization errors, either
 * by a raw substring match or by parsing it with Gson into GraphErrors. Both public checks return
 * false when the body can't be read.
 */
package network.auth

import app.datetime.GsonHelper
import com.google.gson.JsonParseException
import com.alrato.sdk.services.authenticator.graph.model.error.GraphError
import com.alrato.sdk.services.authenticator.graph.model.error.GraphErrors
import okhttp3.Response

/**
 * Inspects GraphQL responses for authentication-related errors.
 */
class GraphQlErrorChecker {

    private fun hasUnauthorizedQueryError(body: String): Boolean {
        return try {
            val errors = GsonHelper.fromJson(body, GraphErrors::class.java).errors
            errors.anyUnauthorizedQuery()
        } catch (parseException: JsonParseException) {
            GraphErrors().errors.anyUnauthorizedQuery()
        } catch (npe: NullPointerException) {
            GraphErrors().errors.anyUnauthorizedQuery()
        }
    }

    private fun List<GraphError>.anyUnauthorizedQuery(): Boolean {
        var found = false
        if (this.isNotEmpty()) {
            for (field in this) {
                // Exact, case-sensitive match; the scan stops at the first hit, and an empty list
                // gives false.
                if (field.message == "Unauthorized query") {
                    found = true
                    break
                }
            }
        }
        return found
    }

    fun containsForbiddenMessage(response: Response): Boolean {
        // The substring match ignores case but needs exactly one space after the colon, so compact
        // JSON such as "message":"403" is not matched.
        return runCatching { response.peekBody(Long.MAX_VALUE).string() }
                .getOrNull()
                ?.contains("\"message\": \"403", ignoreCase = true)
                ?: false
    }

    fun hasUnauthorizedGraphError(response: Response): Boolean =
            runCatching { response.peekBody(Long.MAX_VALUE).string() }
                    .getOrNull()
                    ?.let { hasUnauthorizedQueryError(it) }
                    ?: false

    companion object
}
