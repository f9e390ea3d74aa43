/*
 * Data holder for an offer group: its id, name, line numbers and threshold.
 */
package com.alrato.sdk.services.offersexperience.model

data class RemoteOfferGroups(
    val id: Int,
    val name: String,
    val lineNumbers: List<String>,
    val threshold: Int
)
