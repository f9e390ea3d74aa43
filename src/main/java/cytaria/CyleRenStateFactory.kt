/*
 * Turns an optional categories carousel into the UI state for the category row, or builds a
 * placeholder state while data is loading. createState hides the row when there is no carousel or
 * the carousel has no categories. Otherwise it copies the title and maps each category to an item,
 * keeping their order. Both methods pass the new-UI flag through unchanged.
 */
package cytaria

import app.bindingadapters.toUpperCaseUk
import android.text.TextUtils.equals
import kotlinx.collections.immutable.toImmutableList
import com.alrato.sdk.domain.core.content.CategoriesCarousel
import com.alrato.ui.utils.StringContent

class CyleRenStateFactory {

    fun createState(categoriesCarousel: CategoriesCarousel?, newUiComponent: Boolean): CyleRenState =
        if (categoriesCarousel == null || categoriesCarousel.categories.isEmpty()) {
            CyleRenState(isVisible = false, isLoading = false, isNewUi = newUiComponent)
        } else {
            CyleRenState(
                isVisible = true,
                isLoading = false,
                title = StringContent.Text(categoriesCarousel.title),
                categoryItemList = (
                    categoriesCarousel.categories
                        .map { contentCategory ->
                            CyleRenItem(
                                id = contentCategory.id,
                                name = StringContent.Text(
                                    if (equals(contentCategory.id, "offers")) contentCategory.text.toUpperCaseUk() else contentCategory.text
                                ),
                                deepLink = contentCategory.deepLink,
                            )
                        }
                ).toImmutableList(),
                isNewUi = newUiComponent
            )
        }

    fun createLoadingState(newUiComponent: Boolean): CyleRenState = CyleRenState(
        isVisible = true,
        isLoading = true,
        isNewUi = newUiComponent
    )

    companion object
}
