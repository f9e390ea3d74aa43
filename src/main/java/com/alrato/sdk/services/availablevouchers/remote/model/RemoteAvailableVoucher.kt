/*
 * Holds one voucher record from the remote layer; only lineNumber may be null, and endDate stays a
 * raw string.
 */
package com.alrato.sdk.services.availablevouchers.remote.model

internal data class RemoteAvailableVoucher(
    val id: String,
    val lineNumber: String?,
    val name: String,
    val description: String,
    val endDate: String,
    val marketingCampaignId: String,
    val rewardChannel: String,
    val catalogueId: String,
    val sponsored: Boolean
)
