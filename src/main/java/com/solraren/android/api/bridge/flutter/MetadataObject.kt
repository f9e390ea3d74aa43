/*
 * Holds two required strings, with className read from the key class_name; decoding fails when
 * either is missing.
 */
package com.solraren.android.api.bridge.flutter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MetadataObject(
    @SerialName("class_name")
    val className: String,
    val incrementalPath: String,
)
