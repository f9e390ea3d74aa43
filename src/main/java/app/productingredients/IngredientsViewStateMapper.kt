/*
 * Turns cached product contents into the ingredients view state, as either one description or a
 * title and description per package. toViewState picks the source: a non-empty package list wins,
 * otherwise the single contents record is used, and emptyState supplies the default state.
 */
package app.productingredients

import app.ingredients2.IngredientItem
import app.ingredients2.IngredientsViewState
import app.utils2.nullIfBlank
import com.alrato.database.feature.product.model.CachedContentsData
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

class IngredientsViewStateMapper {

  private fun mapSingleContents(contentsData: CachedContentsData?): List<IngredientItem> {
    // When description comes out null the result is an empty list; otherwise the note travels with
    // it and the flag is false, unlike the true passed for package items.
    val description = contentsData?.ingredients.nullIfBlank()
    val note = contentsData?.ingredientsNote.nullIfBlank()
    return when {
      description == null -> persistentListOf()
      else -> persistentListOf(IngredientItem.Description(description, note, false))
    }
  }

  private fun mapPackageContents(
    packageContents: List<CachedContentsData>
  ): List<IngredientItem> {
    return buildList {
      packageContents.forEach { contents ->
        if (contents.name != null && contents.ingredients != null) {
          add(IngredientItem.Title(contents.name!!))
          add(
            IngredientItem.Description(contents.ingredients!!, contents.ingredientsNote, true),
          )
        }
      }
    }
  }

  fun toViewState(
    packageContents: List<CachedContentsData>?,
    contentsData: CachedContentsData?,
  ): IngredientsViewState {
    val items =
      when {
        // An empty list counts as null here, but a non-empty list ignores contentsData even if
        // every package is skipped, giving no items.
        packageContents.isNullOrEmpty() -> mapSingleContents(contentsData)
        else -> mapPackageContents(packageContents)
      }
    return IngredientsViewState(items.toPersistentList())
  }

  fun emptyState() = IngredientsViewState()
}
