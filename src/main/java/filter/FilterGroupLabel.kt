/*
 * Turns search filter groups, given as enum constants or as string keys, into display labels in a
 * value class. Both factories throw IllegalArgumentException on null.
 */
package filter

import com.alrato.sdk.services.search.client.model.response.Group

@Suppress("ConstructorParameterNaming")
@JvmInline
value class FilterGroupLabel(val _value: String) {
    companion object {
        fun labelFor(group: Group?): FilterGroupLabel {
            require(group != null) { "Filter group can't be null" }
            // This when has no else branch and is used as a value, so it must cover every Group
            // constant; a new constant won't compile until it gets a label here.
            return when (group) {
                Group.OFFER_TYPE -> FilterGroupLabel("Offer")
                Group.DIETARY_AND_LIFESTYLE -> FilterGroupLabel("Dietary and lifestyle")
                Group.BRAND -> FilterGroupLabel("Brand")
                Group.LEADTIME -> FilterGroupLabel("Lead time")
            }
        }

        fun labelForKey(group: String?): FilterGroupLabel {
            require(group != null) { "Filter group can't be null" }
            // Only the key CATEGORY is changed, to "categories"; any other key is used unchanged
            // as its own label.
            return when (group) {
                "CATEGORY" -> FilterGroupLabel("categories")
                else -> FilterGroupLabel(group)
            }
        }
    }
}
