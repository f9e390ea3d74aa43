/*
 * Records one trolley line's quantity change, both old and new, together with a token string.
 */
package com.alrato.sdk.domain.core.trolley

import com.alrato.sdk.services.search.client.model.response.RemoteQuantity

data class TrolleyUpdateDelta(
	val lineNumber: String,
	val oldQuantity: RemoteQuantity,
	val newQuantity: RemoteQuantity,
	val token: String
)
