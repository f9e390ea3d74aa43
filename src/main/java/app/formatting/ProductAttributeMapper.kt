/*
 * Turns cached product data into a list of ProductAttribute items to display. The list holds at
 * most one cooking-status attribute first, then one entry for each recognised attribute type, in
 * the order toAttributeTypes returns them. Both lookup tables are built once per mapper, so every
 * list it returns reuses the same attribute instances.
 */
package app.formatting

import app.cache.mapping.toAttributeTypes
import com.alrato.database.feature.product.model.CachedAttributesData
import com.alrato.database.feature.product.model.CachedCookingStatus
import com.alrato.groceries.shared.models.product.ProductAttribute
import com.alrato.sdk.domain.core.product.AttributeType

class ProductAttributeMapper {

  //TODO do this just like the other mappers, there is no point having map s
  private val cookingStatusAttributes: Map<CachedCookingStatus, ProductAttribute> =
    mapOf(
      CachedCookingStatus.COOK to ProductAttribute.RequiresCookingAttribute(),
      CachedCookingStatus.HEAT to ProductAttribute.RequiresHeatingAttribute(),
      CachedCookingStatus.HEAT_OR_SERVE to ProductAttribute.ServeHotOrColdAttribute(),
      CachedCookingStatus.SERVE to ProductAttribute.ReadyToServeAttribute(),
    )

  /**
   * Attribute types missing from this table are dropped without notice by the mapNotNull in
   * collectAttributes.
   */
  private val attributeTypeAttributes: Map<AttributeType, ProductAttribute> =
    mapOf(
      AttributeType.AGE_RESTRICTION to ProductAttribute.AgeRestrictionAttribute(),
      AttributeType.ANALGESIC to ProductAttribute.AnalgesicAttribute(),
      AttributeType.COLOUR_MAY_VARY to ProductAttribute.ColourMayVaryAttribute(),
      AttributeType.ESSENTIAL_RANGE to ProductAttribute.EssentialRangeAttribute(),
      AttributeType.FAIRTRADE to ProductAttribute.FairtradeAttribute(),
      AttributeType.FREEZING to ProductAttribute.SuitableFreezingAttribute(),
      AttributeType.FROZEN to ProductAttribute.FrozenAttribute(),
      AttributeType.KOSHER to ProductAttribute.KosherAttribute(),
      AttributeType.MICROWAVEABLE to ProductAttribute.MicrowavableAttribute(),
      AttributeType.ORGANIC to ProductAttribute.OrganicAttribute(),
      AttributeType.PREVIOUSLY_FROZEN to ProductAttribute.PreviouslyFrozenAttribute(),
      AttributeType.SERVICE_COUNTER to ProductAttribute.ServiceCounterAttribute(),
      AttributeType.VARIETY_MAY_VARY to ProductAttribute.VarietyMayVaryAttribute(),
      AttributeType.ALRATO_OWN_LABEL to ProductAttribute.OwnLabelAttribute(),
    )

  fun collectAttributes(
    attributes: CachedAttributesData,
    cookingStatus: CachedCookingStatus?,
  ): MutableList<ProductAttribute> {
    val collectedAttributes: MutableList<ProductAttribute> = mutableListOf()

    // A null or unlisted cooking status adds nothing, because the map lookup returns null and let
    // is skipped.
    cookingStatusAttributes[cookingStatus]?.let(collectedAttributes::add)

    // Example: cooking status HEAT with types [ORGANIC, an unlisted type, FROZEN] gives
    // [RequiresHeatingAttribute, OrganicAttribute, FrozenAttribute]. A repeated type appears
    // twice.
    val productAttributes = attributes
      .toAttributeTypes()
      .mapNotNull(attributeTypeAttributes::get)

    collectedAttributes.addAll(productAttributes)

    return collectedAttributes
  }
}
