/*
 * Pairs a message text with a start and end date-time.
 */
package com.alrato.sdk.domain.core.valtavia.model

import java.time.OffsetDateTime

data class ValtaViaConfigurableMessage(
	val startDate: OffsetDateTime,
	val endDate: OffsetDateTime,
	val text: String
)
