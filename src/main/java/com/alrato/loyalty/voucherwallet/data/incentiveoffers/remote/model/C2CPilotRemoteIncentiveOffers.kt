/*
 * Holds remote incentive offers together with whether the pilot is enabled.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

class C2CPilotRemoteIncentiveOffers(
    offers: List<RemoteIncentiveOffer>,
    pilotEnabled: Boolean
) {
    val offers: List<RemoteIncentiveOffer> = offers
    val pilotEnabled: Boolean = pilotEnabled
}
