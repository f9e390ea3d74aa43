/*
 * Defines a parcelable tab model pairing a category id with a display label held as a
 * StringContent. The Parcel constructor and writeToParcel must keep the same field order, id then
 * name, for CREATOR to rebuild a tab. The companion's factories build the fixed all-favourites tab
 * and a per-category tab that shares the categories-list "all" label.
 */
package com.alrato.groceries.shared.views.categorytabs.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

data class CategoryTab(
    val id: String,
    val name: StringContent
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null id or name in the parcel throws
     * here rather than yielding a partial tab.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readParcelable<StringContent>(CategoryTab::class.java.classLoader) as StringContent
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeParcelable(name, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryTab> = object : Parcelable.Creator<CategoryTab> {
            override fun createFromParcel(parcel: Parcel): CategoryTab {
                return CategoryTab(parcel)
            }

            override fun newArray(size: Int): Array<CategoryTab?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uses the fixed id "0" for the favourites tab, so a real category must not use that id if
         * tabs are compared by id or equality.
         */
        fun allFavourites(): CategoryTab = CategoryTab(
            id = "0",
            name = StringContent.Resources(R.string.favourites_category_title_all_favourites)
        )

        /**
         * Every category tab gets the same label resource, so tabs from this factory differ only
         * by id.
         */
        fun forCategory(categoryId: String): CategoryTab = CategoryTab(
            id = categoryId,
            name = StringContent.Resources(R.string.categories_list_all)
        )
    }
}
