/*
 * Two-valued switch for a DaldeRiaConfig: enabled or disabled only.
 */
package com.alrato.caldetia.domain.models.dalderia

enum class DaldeRiaConfigState {
    ENABLED, DISABLED
}
