/*
 * Lets SurveyFrameRect decoding skip keys the class does not declare.
 */
package com.solraren.android.survey.bridge

import kotlinx.serialization.json.JsonBuilder

internal val SurveyFrameRectJsonConfig: JsonBuilder.() -> Unit = {
  ignoreUnknownKeys = true
}
