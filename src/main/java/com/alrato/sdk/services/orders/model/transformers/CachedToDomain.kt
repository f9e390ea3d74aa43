/*
 * Converts cached categories into domain categories one to one, always with an empty child list,
 * so no hierarchy is rebuilt here.
 */
package com.alrato.sdk.services.orders.model.transformers

import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.sdk.domain.core.category.Category

fun CachedCategory.toDomain() = Category(
    id = id,
    name = name,
    childCategories = emptyList()
)

fun List<CachedCategory>.toDomain() = map { it.toDomain() }
