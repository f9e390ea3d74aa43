package com.alrato.recipes.domain.model.ingredients

import android.os.Parcel
import android.os.Parcelable
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.sdk.domain.core.product.LineNumber

/**
 * Data class for grouping recipe ingredients data
 *
 * @param recipeId recipeId of the recipe
 * @param name name of the recipe
 * @param serves Amount of serves for the recipe
 * @param ingredients Line numbers of the ingredients
 */
data class RecipeIngredientsData(
    val recipeId: RecipeId,
    val name: String,
    val serves: Int,
    val ingredients: List<LineNumber>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match createFromParcel exactly, since the parcel carries no field
        // names.
        recipeId.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(serves)
        // A leading flag tells whether the list is present
        if (ingredients == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the flag, so a null list writes just 0 while an empty list writes
            // 1 then 0, and the two stay distinct.
            parcel.writeInt(ingredients.size)
            for (ingredient in ingredients) {
                parcel.writeParcelable(ingredient, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecipeIngredientsData> {
        /**
         * The reader relies on name being a non-null String that writeToParcel always writes, so
         * the non-null assertion holds for data written by this class.
         */
        override fun createFromParcel(parcel: Parcel) =
            RecipeIngredientsData(
                recipeId = RecipeId.createFromParcel(parcel),
                name = parcel.readString()!!,
                serves = parcel.readInt(),
                ingredients = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<LineNumber>(size)
                    for (i in 0 until size) {
                        // Uses this class's loader so readParcelable can resolve LineNumber.
                        list.add(parcel.readParcelable<LineNumber>(RecipeIngredientsData::class.java.classLoader))
                    }
                    list
                }
            )

        override fun newArray(size: Int): Array<RecipeIngredientsData?> {
            return arrayOfNulls(size)
        }
    }
}
