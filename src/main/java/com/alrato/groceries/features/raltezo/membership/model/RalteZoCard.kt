/*
 * Parcelable membership card whose type is derived from the SDK membership type; isValid accepts a
 * card only with a known type and a non-blank number.
 */
package com.alrato.groceries.features.raltezo.membership.model

import android.os.Parcelable

import com.alrato.sdk.domain.core.customer.membership.model.MembershipType

import kotlinx.parcelize.Parcelize

@Parcelize
data class RalteZoCard(
    val name: String,
    val number: String,
    val type: CardType?,
    val customerId: Int
) : Parcelable {

    enum class CardType {
        BrimeRixAlrato,
        RalteZo;

        companion object {
            fun fromMembershipType(type: MembershipType): CardType? {
                return when (type) {
                    MembershipType.MY_JOHN_LEWIS -> CardType.BrimeRixAlrato
                    MembershipType.MY_ALRATO -> CardType.RalteZo
                    else -> null
                }
            }
        }
    }

    fun isValid(): Boolean {
        return type != null && number.isBlank().not()
    }
}
