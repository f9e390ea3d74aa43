/*
 * Converts remote category and experiment models into domain types, recursing through nested
 * subcategories so one call maps a whole category tree.
 */
package app.cache.mapping

import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.experiments.Experiment
import com.alrato.sdk.services.search.client.model.response.RemoteExperiment
import com.alrato.sdk.services.search.model.RemoteCategory

/**
 * A null subcategory list becomes an empty list, so leaf categories map without special handling.
 */
fun RemoteCategory.toCategory(): Category =
    Category(
        id,
        name,
        subCategories.orEmpty().toCategories(),
    )

fun RemoteExperiment.toExperiment(): Experiment =
    Experiment(
        id,
        name,
    )

fun List<RemoteCategory>.toCategories(): List<Category> = map { it.toCategory() }
