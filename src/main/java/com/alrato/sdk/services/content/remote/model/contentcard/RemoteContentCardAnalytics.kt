/*
 * Carries the optional promotion name attached to a content card's analytics.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

class RemoteContentCardAnalytics(
    val promoName: String?
)
