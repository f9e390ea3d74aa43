/*
 * Lets Message decoding skip JSON keys the class does not declare.
 */
package com.solraren.android.survey.bridge

import kotlinx.serialization.json.JsonBuilder

internal val MessageJsonConfig: JsonBuilder.() -> Unit = {
  ignoreUnknownKeys = true
}
