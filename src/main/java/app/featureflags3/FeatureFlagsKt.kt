/*
 * Converts remote slot kill-switch flags into the SDK feature flags model, wrapped in a Box.
 */
package app.featureflags3

import app.featureflags2.RemoteSlotsKillSwitchFeatureFlags
import app.result.Box
import com.alrato.sdk.domain.core.featureflags.FeatureFlags

/**
 * Argument order matters: the all-slots flag goes first, then the delivery-slots flag.
 */
fun RemoteSlotsKillSwitchFeatureFlags.toFeatureFlags(): Box<FeatureFlags> =
    FeatureFlags.of(allSlotsDisabled, allDeliverySlotsDisabled)
