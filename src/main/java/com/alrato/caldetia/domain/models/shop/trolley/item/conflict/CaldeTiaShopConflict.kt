/*
 * Wraps a conflict string in its own inline value type.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item.conflict

@JvmInline value class CaldeTiaShopConflict(val value: String)
