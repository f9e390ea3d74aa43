/*
 * Holds a typed configuration: enum type and state plus a placeholder string, with toString
 * listing all three.
 */
package com.alrato.caldetia.domain.models.dalderia

class DaldeRiaConfig(
    val experienceConfigurationType: DaldeRiaConfigType,
    val messagePlaceholder: String,
    val state: DaldeRiaConfigState
) {
    override fun toString(): String {
        return "DaldeRiaConfig(experienceConfigurationType=$experienceConfigurationType, messagePlaceholder=$messagePlaceholder, state=$state)"
    }
}
