/*
 * Wraps an Apollo GraphQL response in an exception that keeps the response and puts its errors
 * list in the message.
 */
package com.alrato.sdk.shared.graphql

import com.apollographql.apollo3.api.ApolloResponse

class HttpResponseException(val response: ApolloResponse<*>) :
  Exception(buildMessage(response)) {

  companion object {
    private fun buildMessage(response: ApolloResponse<*>): String =
      "GraphQL Errors: ${response.errors}"
  }
}
