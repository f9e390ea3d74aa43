package com.alrato.analytics.firebase.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Each screen reports its name under one analytics screen name. The class is Parcelable so a
 * screen can travel in a Bundle or Intent. Every subclass writes and reads its own parcel layout
 * and supplies its own CREATOR.
 */
sealed class FirebaseScreen(val name: String) : Parcelable {

    /**
     * Only lineNumber is parcelled. The name is rebuilt from it in the constructor, so a
     * lineNumber of "123" gives "product_info_123" on both sides of the parcel.
     */
    class ProductInfo(private val lineNumber: String) : FirebaseScreen(
        name = "product_info_$lineNumber"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The parcel holds just this one string. Adding a field here needs the same read, in
            // the same position, in createFromParcel.
            parcel.writeString(lineNumber)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class a static CREATOR field, which the platform
         * reads when unparcelling. Renaming the companion breaks unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(parcel: Parcel): ProductInfo {
                // The string is read with !! because writeToParcel always writes the non-null
                // lineNumber. A parcel whose slot holds null throws a NullPointerException here.
                // The read order must mirror writeToParcel, which has one string and nothing else.
                return ProductInfo(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ProductIngredients(private val lineNumber: String) : FirebaseScreen(
        name = "product_ingredients_$lineNumber"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(lineNumber)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ProductIngredients> {
            override fun createFromParcel(parcel: Parcel): ProductIngredients {
                return ProductIngredients(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductIngredients?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ProductNutrients(private val lineNumber: String) : FirebaseScreen(
        name = "product_nutrients_$lineNumber"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(lineNumber)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ProductNutrients> {
            override fun createFromParcel(parcel: Parcel): ProductNutrients {
                return ProductNutrients(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductNutrients?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ProductReviews(private val lineNumber: String) : FirebaseScreen(
        name = "product_reviews_$lineNumber"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(lineNumber)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ProductReviews> {
            override fun createFromParcel(parcel: Parcel): ProductReviews {
                return ProductReviews(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductReviews?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ProductImageZoom : FirebaseScreen("product_image_zoom_sheet") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A constant int is written as a placeholder. The matching createFromParcel reads
            // exactly one int, so the byte counts on both sides must stay equal.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductImageZoom> = object : Parcelable.Creator<ProductImageZoom> {
            override fun createFromParcel(parcel: Parcel): ProductImageZoom {
                // The placeholder written by writeToParcel must be read back. Otherwise the parcel
                // position stays 4 bytes behind and every later value read from the same parcel is
                // misaligned. Returning the object itself means the unparcelled screen is the same
                // singleton instance, so identity checks still match.
                parcel.readInt()
                return ProductImageZoom
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires. A
            // size of zero gives an empty array.
            override fun newArray(size: Int): Array<out ProductImageZoom?> = arrayOfNulls(size)
        }
    }

    object ProductListSort : FirebaseScreen("product_list_sort_by_sheet") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListSort> = object : Parcelable.Creator<ProductListSort> {
            override fun createFromParcel(parcel: Parcel): ProductListSort {
                parcel.readInt()
                return ProductListSort
            }

            override fun newArray(size: Int): Array<out ProductListSort?> = arrayOfNulls(size)
        }
    }

    /**
     * The reported name puts "share" first, unlike the other product screens.
     */
    object ProductShare : FirebaseScreen("share_product_sheet") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductShare> = object : Parcelable.Creator<ProductShare> {
            override fun createFromParcel(parcel: Parcel): ProductShare {
                parcel.readInt()
                return ProductShare
            }

            override fun newArray(size: Int): Array<out ProductShare?> = arrayOfNulls(size)
        }
    }

    object Promotion : FirebaseScreen("promotion") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Promotion> = object : Parcelable.Creator<Promotion> {
            override fun createFromParcel(parcel: Parcel): Promotion {
                parcel.readInt()
                return Promotion
            }

            override fun newArray(size: Int): Array<out Promotion?> = arrayOfNulls(size)
        }
    }

    object RecipeAllCategories : FirebaseScreen("recipes_all_categories ") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeAllCategories> = object : Parcelable.Creator<RecipeAllCategories> {
            override fun createFromParcel(parcel: Parcel): RecipeAllCategories {
                parcel.readInt()
                return RecipeAllCategories
            }

            override fun newArray(size: Int): Array<out RecipeAllCategories?> = arrayOfNulls(size)
        }
    }

    /**
     * The reported name is built as "recipes_category_" plus categoryId, so "42" gives
     * "recipes_category_42". This differs from RecipeSubCategory only in its prefix, and both
     * classes parcel the same single string.
     */
    class RecipeCategory(private val categoryId: String) : FirebaseScreen(
        name = "recipes_category_$categoryId"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(categoryId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<RecipeCategory> {
            override fun createFromParcel(parcel: Parcel): RecipeCategory {
                return RecipeCategory(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RecipeCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A categoryId of "42" is reported as "recipes_sub_category_42".
     */
    class RecipeSubCategory(private val categoryId: String) : FirebaseScreen(
        name = "recipes_sub_category_$categoryId"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(categoryId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<RecipeSubCategory> {
            override fun createFromParcel(parcel: Parcel): RecipeSubCategory {
                return RecipeSubCategory(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RecipeSubCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The prefix here is singular ("recipe_details_") while the category screens use "recipes_". A
     * recipeId of "7" gives "recipe_details_7".
     */
    class RecipeDetails(private val recipeId: String) : FirebaseScreen(
        name = "recipe_details_$recipeId"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(recipeId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<RecipeDetails> {
            override fun createFromParcel(parcel: Parcel): RecipeDetails {
                return RecipeDetails(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RecipeDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A recipeId of "7" gives "recipe_ingredients_conflicts_7".
     */
    class RecipeIngredientsConflicts(private val recipeId: String) : FirebaseScreen(
        name = "recipe_ingredients_conflicts_$recipeId"
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(recipeId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<RecipeIngredientsConflicts> {
            override fun createFromParcel(parcel: Parcel): RecipeIngredientsConflicts {
                return RecipeIngredientsConflicts(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RecipeIngredientsConflicts?> {
                return arrayOfNulls(size)
            }
        }
    }

    object FenneLix : FirebaseScreen("recipes_hub") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FenneLix> = object : Parcelable.Creator<FenneLix> {
            override fun createFromParcel(parcel: Parcel): FenneLix {
                parcel.readInt()
                return FenneLix
            }

            override fun newArray(size: Int): Array<out FenneLix?> = arrayOfNulls(size)
        }
    }

    object RecipeIngredients : FirebaseScreen("recipe_ingredients") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeIngredients> = object : Parcelable.Creator<RecipeIngredients> {
            override fun createFromParcel(parcel: Parcel): RecipeIngredients {
                parcel.readInt()
                return RecipeIngredients
            }

            override fun newArray(size: Int): Array<out RecipeIngredients?> = arrayOfNulls(size)
        }
    }

    object RecipesSearch : FirebaseScreen("recipes_search") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RecipesSearch> = object : Parcelable.Creator<RecipesSearch> {
            override fun createFromParcel(parcel: Parcel): RecipesSearch {
                parcel.readInt()
                return RecipesSearch
            }

            override fun newArray(size: Int): Array<out RecipesSearch?> = arrayOfNulls(size)
        }
    }

    /**
     * The reported screen name, not the object name, is what reaches analytics. This object is
     * reported as "add_all_items_to_trolley_sheet".
     */
    object RecipesIngredientsConfirmationSheet : FirebaseScreen("add_all_items_to_trolley_sheet") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RecipesIngredientsConfirmationSheet> =
            object : Parcelable.Creator<RecipesIngredientsConfirmationSheet> {
                override fun createFromParcel(parcel: Parcel): RecipesIngredientsConfirmationSheet {
                    parcel.readInt()
                    return RecipesIngredientsConfirmationSheet
                }

                override fun newArray(size: Int): Array<out RecipesIngredientsConfirmationSheet?> = arrayOfNulls(size)
            }
    }

    object RegistrationAccountDetails : FirebaseScreen("registration_account_details") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationAccountDetails> =
            object : Parcelable.Creator<RegistrationAccountDetails> {
                override fun createFromParcel(parcel: Parcel): RegistrationAccountDetails {
                    parcel.readInt()
                    return RegistrationAccountDetails
                }

                override fun newArray(size: Int): Array<out RegistrationAccountDetails?> = arrayOfNulls(size)
            }
    }

    /**
     * Reported as "leave_create_account_journey_sheet", independent of the object name.
     */
    object RegistrationExitBottomSheet : FirebaseScreen("leave_create_account_journey_sheet") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationExitBottomSheet> =
            object : Parcelable.Creator<RegistrationExitBottomSheet> {
                override fun createFromParcel(parcel: Parcel): RegistrationExitBottomSheet {
                    parcel.readInt()
                    return RegistrationExitBottomSheet
                }

                override fun newArray(size: Int): Array<out RegistrationExitBottomSheet?> = arrayOfNulls(size)
            }
    }
}
