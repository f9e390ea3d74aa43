/*
 * Holds two switches for disabling slots, built only through a factory that wraps the result in a
 * Box. Callers get a Full value, or an Empty holding a ValidationException.
 */
package com.alrato.sdk.domain.core.featureflags

import app.result.Box
import com.alrato.sdk.domain.validation.ValidationException

class FeatureFlags private constructor(
     val allSlotsDisabled: Boolean,
     val allDeliverySlotsDisabled: Boolean,
) {
    companion object {
        fun of(allSlotsDisabled: Boolean, allDeliverySlotsDisabled: Boolean): Box<FeatureFlags> =
            try {
                Box.Full(FeatureFlags(allSlotsDisabled, allDeliverySlotsDisabled))
            } catch (error: Throwable) {
                error.printStackTrace()
                Box.Empty(ValidationException("Validation error with ${error.message}"))
            }
    }

    override fun toString(): String {
        return "FeatureFlags(allSlotsDisabled=$allSlotsDisabled" +
                ",allDeliverySlotsDisabled=$allDeliverySlotsDisabled)"
    }
}
