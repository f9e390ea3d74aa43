/*
 * Sets up a Json builder to skip unknown keys and parse leniently.
 */
package com.solraren.android.core.features.config.model

import kotlinx.serialization.json.JsonBuilder

internal val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}
