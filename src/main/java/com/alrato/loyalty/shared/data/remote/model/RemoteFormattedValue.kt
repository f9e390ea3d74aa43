/*
 * Pairs a raw integer value with its ready-formatted display string.
 */
package com.alrato.loyalty.shared.data.remote.model

data class RemoteFormattedValue(
    val value: Int,
    val formatted: String
)
