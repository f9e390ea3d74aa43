/*
 * Keeps the current ingredients content in a ViewModel, so it outlasts configuration changes. The
 * title is the data name, and it is null until setContent is called or when the content has no
 * ingredientsData.
 */
package app.ingredients.navigation

import androidx.lifecycle.ViewModel
import app.ingredients.IngredientsContent

class IngredientsViewModel : ViewModel() {
    private var content: IngredientsContent? = null

    val currentContent: IngredientsContent?
        get() = content

    fun setContent(content: IngredientsContent) {
        this.content = content
    }

    val title: String?
        get() = content?.ingredientsData?.let { data ->
            data.name
        }

}
