/*
 * Another field-less exception that differs from other failures only by its class.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.exceptions

class IncentiveOfferExpiredOrInactive : Exception()
