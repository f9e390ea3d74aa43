/*
 * An exception with no message or fields, so only its type tells it apart.
 */
package com.alrato.sdk.services.incentiveoffers.remote.exceptions

class IncentiveOfferAlreadyRedeemed : Exception()
