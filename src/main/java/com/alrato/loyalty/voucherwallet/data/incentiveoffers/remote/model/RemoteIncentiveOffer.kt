/*
 * Plain holder for one incentive offer's fields, with dates and state kept as raw strings. Every
 * value is set once in the constructor and exposed as a read-only property. voucherId,
 * description, usageChannel, category and userBarcode may be null. sponsored is false when it is
 * not passed. As a plain class rather than a data class, it has no generated equals, hashCode or
 * toString.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

@Suppress("ConvertSecondaryConstructorToPrimary")
class RemoteIncentiveOffer {
    constructor(
        voucherId: String?,
        name: String,
        description: String?,
        state: String,
        type: String,
        usageChannel: String?,
        category: String?,
        userBarcode: String?,
        promoCode: String,
        startDate: String,
        endDate: String,
        chooseByDate: String,
        reward: RemoteReward,
        sponsored: Boolean = false
    ) {
        this.voucherId = voucherId
        this.name = name
        this.description = description
        this.state = state
        this.type = type
        this.usageChannel = usageChannel
        this.category = category
        this.userBarcode = userBarcode
        this.promoCode = promoCode
        this.startDate = startDate
        this.endDate = endDate
        this.chooseByDate = chooseByDate
        this.reward = reward
        this.sponsored = sponsored
    }

    /**
     * These are declared without initialisers, so the constructor above must assign every one of
     * them or compilation fails.
     */
    val voucherId: String?
    val name: String
    val description: String?
    val state: String
    val type: String
    val usageChannel: String?
    val category: String?
    val userBarcode: String?
    val promoCode: String
    val startDate: String
    val endDate: String
    val chooseByDate: String
    val reward: RemoteReward
    val sponsored: Boolean
}
