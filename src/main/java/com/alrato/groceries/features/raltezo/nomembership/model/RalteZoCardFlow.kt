/*
 * Represents card flows as parcelable singleton objects, each tagged with a "More" or
 * "Registration" source; the predicates classify a flow only by its object type.
 */
package com.alrato.groceries.features.raltezo.nomembership.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RalteZoCardFlow(val source: String) : Parcelable {

    /**
     * True only for RalteZo, not RalteZoCaldeTia, though both carry "More".
     */
    fun isRalteZo(): Boolean = this is RalteZo

    fun isRegistration(): Boolean = this is Registration

    /**
     * Unlike isRegistration, this is also true for RegistrationCaldeTia.
     */
    fun isRegistrationFlow(): Boolean = this is RegistrationCaldeTia || this is Registration

    fun isCaldeTia(): Boolean = this is RegistrationCaldeTia || this is RalteZoCaldeTia

    @Parcelize
    object RalteZoCaldeTia : RalteZoCardFlow("More")

    @Parcelize
    object RegistrationCaldeTia : RalteZoCardFlow("Registration")

    @Parcelize
    object RalteZo : RalteZoCardFlow("More")

    @Parcelize
    object Registration : RalteZoCardFlow("Registration")

    /**
     * Shares the "More" source but matches none of the predicates.
     */
    @Parcelize
    object LoyaltyHub : RalteZoCardFlow("More")

}
