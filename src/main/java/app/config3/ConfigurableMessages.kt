/*
 * True when any message has null locations; an empty list gives false.
 */
package app.config3

import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage

internal fun List<ConfigurableMessage>.hasNullFields() = hasNullMessageFields()

private fun List<ConfigurableMessage>.hasNullMessageFields() =
    this.any {
        it.locations == null
    }
