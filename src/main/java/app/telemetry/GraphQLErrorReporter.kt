package app.telemetry

import app.analytics7.AnalyticsTracker
import app.datetime.GsonHelper
import com.alrato.sdk.shared.graphql.apollo.model.GraphErrorResponse
import graphql.ApiResponse
import graphql.ApiTypes
import graphql.ResponseItem
import logging.Logger

class GraphQLErrorReporter(private val newRelicRecorder: AnalyticsTracker, private val tagsMap: Map<String, String>,
    private val logger: Logger) {

    fun <T : ApiTypes.ResponseData> reportGraphError(response: ApiResponse<T>) {
        response.errors?.first()?.let { responseItem: ResponseItem ->
            try {
                // the raw json response is not formatted as json so we need to clean it up before      we can deserialize
                val start = responseItem.text.indexOf("{")
                val end = responseItem.text.indexOf("}") + 1
                val jsonString = responseItem.text.substring(start, end)

                val error = GsonHelper.JsonMapper.parseJson(jsonString, GraphErrorResponse::class.java)

                newRelicRecorder.recordCustomEvent("GraphQLError", response.type.name(), mapOf(
                        "tag" to (tagsMap[response.type.name()] ?: ""),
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
