/*
 * Closed set of slot failures in which every concrete case is a singleton object, so a when over
 * them can be exhaustive. ApiUnavailable groups the two disabled-slot cases and picks one of them
 * from feature flags.
 */
package com.alrato.sdk.shared.exceptions

import com.alrato.sdk.domain.core.featureflags.FeatureFlags

/**
 * Extends Exception directly, so catching AlratoException does not catch these.
 */
public sealed class SlotError : Exception() {
    public object FullyBooked : SlotError()

    public object SlotLimitReached : SlotError()

    public sealed class ApiUnavailable : SlotError() {
        public object AllSlotsDisabled : ApiUnavailable()

        public object AllDeliverySlotsDisabled : ApiUnavailable()

        public companion object ApiUnavailableFactory {

            /**
             * Checks allSlotsDisabled first, so that case wins when both flags are set; when
             * neither flag is set, it still returns AllSlotsDisabled.
             */
            public fun fromFlags(flags: FeatureFlags): ApiUnavailable =
                when {
                    flags.allSlotsDisabled -> AllSlotsDisabled
                    flags.allDeliverySlotsDisabled -> AllDeliverySlotsDisabled
                    else -> AllSlotsDisabled
                }
        }
    }

    public object Unknown : SlotError()

    public object Validation : SlotError()
}
