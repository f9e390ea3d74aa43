package com.alrato.sdk.domain.core.cohort.model

/**
 * Enum class to represent the various cohorts that a customer can be a part of
 */
enum class Cohort {
    CHRISTMAS_PRIORITY_SLOT;
    companion object {
        /**
         * Matches ignoring case; returns null when no entry has that name.
         */
        fun of(name: String): Cohort? {
            return entries.firstOrNull {
                it.name.equals(name, ignoreCase = true)
            }
        }
    }
}
