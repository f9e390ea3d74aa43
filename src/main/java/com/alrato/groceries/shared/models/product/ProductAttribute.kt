/*
 * Lists product attributes the UI can show, each subclass fixing a name string resource and an
 * icon drawable resource through the sealed parent's constructor. Because the parent is sealed, a
 * when over attributes can be exhaustive, and adding a subclass makes such expressions handle it.
 * The subclasses hold no state and do not override equals, so each construction creates a new
 * instance that equals only itself.
 */
package com.alrato.groceries.shared.models.product

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alrato.groceries.R

/**
 * Displayable 'attributes' of a product, each with a name and an optional icon.
 */
sealed class ProductAttribute(@StringRes val nameRes: Int, @get:DrawableRes val iconRes: Int?) {
	/**
	 * Each subclass passes a non-null icon even though iconRes is nullable, so callers that handle
	 * null never reach that branch for this one.
	 */
	class AgeRestrictionAttribute : ProductAttribute(R.string.product_attr_age_restriction, R.drawable.ic_attr_age_restriction)

	class AnalgesicAttribute : ProductAttribute(R.string.product_attr_analgesic, R.drawable.ic_attr_analgesic)

	class ColourMayVaryAttribute : ProductAttribute(R.string.product_attr_colour_may_vary, R.drawable.ic_attr_colour_may_vary)

	/**
	 * The icon resource is named ic_attr_essential_alrato, not after the string key.
	 */
	class EssentialRangeAttribute : ProductAttribute(R.string.product_attr_essential_range, R.drawable.ic_attr_essential_alrato)

	class FairtradeAttribute : ProductAttribute(R.string.product_attr_fairtrade, R.drawable.ic_attr_fairtrade)

	class FrozenAttribute : ProductAttribute(R.string.product_attr_frozen, R.drawable.ic_attr_frozen)

	class KosherAttribute : ProductAttribute(R.string.product_attr_kosher, R.drawable.ic_attr_kosher)

	/**
	 * The drawable is spelled microwaveable while the string key says microwavable, so a rename
	 * must keep each name as it stands.
	 */
	class MicrowavableAttribute : ProductAttribute(R.string.product_attr_microwavable, R.drawable.ic_attr_microwaveable)

	class OrganicAttribute : ProductAttribute(R.string.product_attr_organic, R.drawable.ic_attr_organic)

	/**
	 * Kept apart from FrozenAttribute, with its own string and icon.
	 */
	class PreviouslyFrozenAttribute : ProductAttribute(R.string.product_attr_previously_frozen, R.drawable.ic_attr_previously_frozen)

	class ReadyToServeAttribute : ProductAttribute(R.string.product_attr_ready_to_serve, R.drawable.ic_attr_ready_to_serve)

	class RequiresCookingAttribute : ProductAttribute(R.string.product_attr_requires_cooking, R.drawable.ic_attr_requires_cooking)

	class RequiresHeatingAttribute : ProductAttribute(R.string.product_attr_requires_heating, R.drawable.ic_attr_requires_heating)

	class ServeHotOrColdAttribute : ProductAttribute(R.string.product_attr_serve_hot_or_cold, R.drawable.ic_attr_serve_hot_or_cold)

	class ServiceCounterAttribute : ProductAttribute(R.string.product_attr_service_counter, R.drawable.ic_attr_service_counter)

	/**
	 * The drawable name spells out suitable_for_freezing, but the string key is shortened to
	 * suitable_freezing.
	 */
	class SuitableFreezingAttribute : ProductAttribute(R.string.product_attr_suitable_freezing, R.drawable.ic_attr_suitable_for_freezing)

	class VarietyMayVaryAttribute : ProductAttribute(R.string.product_attr_variety_may_vary, R.drawable.ic_attr_variety_may_vary)

	/**
	 * Both resource names carry the own-label wording, unlike the other attributes' generic names.
	 */
	class OwnLabelAttribute : ProductAttribute(R.string.product_attr_alrato_own_label, R.drawable.ic_attr_alrato_own_label)
}
