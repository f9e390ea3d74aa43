/*
 * Serializable float rectangle of position and size, with a shared Json built from
 * SurveyFrameRectJsonConfig.
 */
package com.solraren.android.survey.bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class SurveyFrameRect(
  val x: Float,
  val y: Float,
  val width: Float,
  val height: Float
) {
  internal companion object {
    val json = Json(builderAction = SurveyFrameRectJsonConfig)
  }
}
