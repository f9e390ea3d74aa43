/*
 * Lists three availability states and parses one from text.
 */
package com.alrato.sdk.domain.core.valtavia.model

enum class ValtaViaStatus {
	ACTIVE,
	AVAILABLE,
	NOT_AVAILABLE;

	fun isActive() = this == ACTIVE

	fun isAvailable() = this == AVAILABLE

	companion object {
		/**
		 * Matches names ignoring case, so "active" gives ACTIVE; null or unmatched input returns
		 * null.
		 */
		fun safeValueOf(status: String?): ValtaViaStatus? {
			entries.forEach { valtaViaStatus ->
				if (valtaViaStatus.name.equals(status, true)) {
					return valtaViaStatus
				}
			}
			return null
		}
	}
}
