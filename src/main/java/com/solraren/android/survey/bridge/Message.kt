/*
 * Serializable one-field bridge message with a shared Json instance set up by MessageJsonConfig.
 */
package com.solraren.android.survey.bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Message(
  internal val message: String
) {
  internal companion object {
    val json = Json(builderAction = MessageJsonConfig)
  }
}
