/*
 * Sends the first GraphQL error of an Apollo response as a custom analytics event. A JSON object
 * is cut out of the error message and parsed into GraphErrorResponse. The event records the
 * operation name, a tag looked up in tagsMap and the parsed status, error and message. Any failure
 * while extracting, parsing or recording is logged instead of thrown.
 */
package app.telemetry

import app.analytics7.AnalyticsTracker
import app.datetime.GsonHelper
import com.alrato.sdk.shared.graphql.apollo.model.GraphErrorResponse
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import logging.Logger

class GraphQLErrorReporter(private val newRelicRecorder: AnalyticsTracker, private val tagsMap: Map<String, String>,
    private val logger: Logger) {

    fun <T : Operation.Data> reportGraphError(response: ApolloResponse<T>) {
        response.errors?.first()?.let { responseItem: Error ->
            try {
                // the raw json response is not formatted as json so we need to clean it up before      we can deserialize
                val start = responseItem.message.indexOf("{")
                // Keeps the text from the first "{" through the first "}". If either brace is
                // missing, the indices make substring throw, and the catch below handles it.
                val end = responseItem.message.indexOf("}") + 1
                val jsonString = responseItem.message.substring(start, end)

                val error = GsonHelper.parseJson(jsonString, GraphErrorResponse::class.java)

                newRelicRecorder.recordCustomEvent("GraphQLError", response.operation.name(), mapOf(
                        "tag" to (tagsMap[response.operation.name()] ?: ""),
                        "status" to error.status,
                        "error" to error.error,
                        "message" to error.message
                ))
            } catch (e: Exception) {
                logger.logError("ApolloPlugins", null, "Failed to send graph error response event with: ${e.message}")
            }
        }
    }

    companion object
}
