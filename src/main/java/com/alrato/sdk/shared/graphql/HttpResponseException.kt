package com.alrato.sdk.shared.graphql

import d.a.a.h.p

/**
 * Keeps the whole response reachable; the message only summarises it.
 */
class HttpResponseException(val response: p<*>) :
  Exception(buildMessage(response)) {

  companion object {
    private fun buildMessage(response: p<*>): String =
      "GraphQL Errors: ${response.c()}"
  }
}
