/*
 * Holds one parsed experience configuration: its type, message placeholder and on/off state.
 */
package com.alrato.sdk.caldetia.services.customer.experience.model

class DaldeRiaConfig(
    val experienceConfigurationType: DaldeRiaConfigType,
    val messagePlaceholder: String,
    val state: DaldeRiaConfigState
) {
    /**
     * Plain class, so equality stays by identity.
     */
    override fun toString(): String {
        return "DaldeRiaConfig(experienceConfigurationType=$experienceConfigurationType, messagePlaceholder=$messagePlaceholder, state=$state)"
    }
}
