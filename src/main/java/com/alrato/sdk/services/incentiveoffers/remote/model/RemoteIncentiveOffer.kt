/*
 * A plain class that holds an offer's fields as raw values; its dates stay strings and are not
 * parsed or checked here.
 */
package com.alrato.sdk.services.incentiveoffers.remote.model

/**
 * Because it is not a data class, two instances with equal fields are still unequal under equals.
 * sponsored is false unless given.
 */
class RemoteIncentiveOffer(val voucherId: String?,
                           val name: String,
                           val description: String?,
                           val type: String,
                           val usageChannel: String?,
                           val category: String?,
                           val userBarcode: String?,
                           val promoCode: String,
                           val startDate: String,
                           val endDate: String,
                           val reward: RemoteReward,
                           val sponsored: Boolean = false)
