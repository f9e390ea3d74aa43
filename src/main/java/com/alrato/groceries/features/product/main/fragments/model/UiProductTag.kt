/*
 * Converts search-domain product tags into display tags. Each display tag carries a label, a
 * background color resource and an optional icon, and is Parcelable so it can be stored in a
 * Bundle or saved state. fromTag is the entry point. It maps every fixed ProductTag to a shared
 * singleton object, and maps the two text-bearing cases, ShelfLife and Unknown, to new instances
 * that hold a string. Singletons parcel as a placeholder int and unparcel back to the same
 * instance, while the text tags write their string and rebuild from it. Every subclass supplies
 * its own CREATOR because the Parcelable machinery looks up the creator on the concrete class that
 * was parceled.
 */
package com.alrato.groceries.features.product.main.fragments.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import datetime.formatShelfLife
import com.alrato.groceries.R
import com.alrato.sdk.services.search.domain.model.ProductTag
import com.alrato.ui.utils.StringContent

/**
 * Base type for all display tags. Because it is sealed, every subclass is declared in this file,
 * so a when over UiProductTag can be exhaustive. label is either a string resource reference or
 * literal text, backgroundColor is a color resource id, and icon is a drawable resource id that
 * defaults to null. None of these three values is written to a parcel; after unparceling they come
 * from the subclass constructor again, either through the singleton itself or by rebuilding from
 * the stored string.
 */
sealed class UiProductTag(
    val label: StringContent,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val icon: Int? = null,
) : Parcelable {
    /**
     * Holds the only conversion from the domain model; the subclasses below are not built anywhere
     * else in this file.
     */
    companion object {
        /**
         * Translates one domain tag into its display form. The when is an expression with no else
         * branch, so it must cover every ProductTag case, and a new ProductTag case will not
         * compile until a branch is added here. Fixed tags return shared singletons, so two calls
         * for the same tag give the identical object. ShelfLife is the only case whose text is
         * changed: its label goes through formatShelfLife, and only the formatted result is kept,
         * so the raw label cannot be recovered. Unknown passes its label through unchanged.
         */
        fun fromTag(tag: ProductTag): UiProductTag = when (tag) {
            ProductTag.AwardWinning -> AwardWinning
            ProductTag.Bbq -> Bbq
            ProductTag.Frozen -> Frozen
            ProductTag.InSeason -> InSeason
            ProductTag.LongLife -> LongLife
            ProductTag.NewRecipe -> NewRecipe
            ProductTag.ExtraLarge -> ExtraLarge
            // The four size tags, ExtraLarge, Large, Medium and Small, all map to grey objects
            // without an icon.
            ProductTag.Large -> Large
            ProductTag.Medium -> Medium
            ProductTag.Microwaveable -> Microwaveable
            ProductTag.Small -> Small
            ProductTag.RequiresCooking -> RequiresCooking
            ProductTag.HigherWelfare -> HigherWelfare
            ProductTag.AllergenUpdate -> AllergenUpdate
            ProductTag.SlowerReared -> SlowerReared
            ProductTag.TasteApproved -> TasteApproved
            ProductTag.FreeFrom -> FreeFrom
            ProductTag.Freezable -> Freezable
            ProductTag.Vegan -> Vegan
            ProductTag.Vegetarian -> Vegetarian
            ProductTag.LowAlcohol -> LowAlcohol
            ProductTag.NoAlcohol -> NoAlcohol
            ProductTag.SmokyAndPeaty -> SmokyAndPeaty
            ProductTag.SpiceAndCaramel -> SpiceAndCaramel
            // From Argentina down to Wales, every branch maps to an origin object that sets an
            // icon. Apart from AwardWinning and SlowerReared, no other tag sets one.
            ProductTag.Argentina -> Argentina
            ProductTag.Armenia -> Armenia
            ProductTag.Australia -> Australia
            ProductTag.Austria -> Austria
            ProductTag.British -> British
            ProductTag.California -> California
            ProductTag.Canada -> Canada
            ProductTag.Chile -> Chile
            ProductTag.England -> England
            ProductTag.France -> France
            ProductTag.Georgia -> Georgia
            ProductTag.Germany -> Germany
            ProductTag.Greece -> Greece
            ProductTag.Hungary -> Hungary
            ProductTag.India -> India
            ProductTag.Israel -> Israel
            ProductTag.Italy -> Italy
            ProductTag.Jersey -> Jersey
            ProductTag.Lebanon -> Lebanon
            ProductTag.Macedonia -> Macedonia
            ProductTag.Moldova -> Moldova
            ProductTag.NewZealand -> NewZealand
            ProductTag.Portugal -> Portugal
            ProductTag.Romania -> Romania
            ProductTag.Slovenia -> Slovenia
            ProductTag.SouthAfrica -> SouthAfrica
            ProductTag.Spain -> Spain
            ProductTag.Turkey -> Turkey
            ProductTag.Usa -> Usa
            ProductTag.Wales -> Wales
            // The three pack tags map to grey, icon-free objects.
            ProductTag.LargePack -> LargePack
            ProductTag.Multipack -> Multipack
            ProductTag.SharingPack -> SharingPack
            is ProductTag.ShelfLife -> ShelfLife(tag.label.formatShelfLife())
            // The remaining fixed branches return singletons just like the earlier ones. Only the
            // two is-checks create a new instance on each call.
            ProductTag.EatOnDayOfReceipt -> EatOnDayOfReceipt
            ProductTag.FruitAndVanilla -> FruitAndVanilla
            ProductTag.FruitsAndHoney -> FruitsAndHoney
            is ProductTag.Unknown -> Unknown(tag.label)
        }
    }

    /**
     * Grey size tag without an icon. Like every singleton here, its whole state is in the
     * constructor arguments, so parceling only has to leave a marker that can be read back.
     */
    object ExtraLarge : UiProductTag(
        label = StringContent.Resources(R.string.tag_extra_large),
        backgroundColor = R.color.tagGrey,
    ) {
        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes one placeholder int. The value 1 is never interpreted; createFromParcel reads it
         * and throws it away. The write and the read must stay paired, or every later read from
         * the same parcel would be shifted by four bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<ExtraLarge> {
            // Consumes the placeholder and returns the singleton itself rather than a new object.
            // Identity checks such as === and when branches that match on the object therefore
            // still work after a round trip.
            override fun createFromParcel(parcel: Parcel): ExtraLarge {
                parcel.readInt()
                return ExtraLarge
            }

            // Used when a typed array of this tag is unparceled. The slots start as null and the
            // framework fills them through createFromParcel.
            override fun newArray(size: Int): Array<ExtraLarge?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey size tag with no icon, reached from ProductTag.Large. Its label holds the tag_large
     * string resource, which is resolved wherever the StringContent is rendered, not here.
     */
    object Large : UiProductTag(
        label = StringContent.Resources(R.string.tag_large),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Large> {
            override fun createFromParcel(parcel: Parcel): Large {
                // Reading the int only moves the parcel past the placeholder. Its value is not
                // checked, so any int written by writeToParcel would still unparcel to this same
                // singleton.
                parcel.readInt()
                return Large
            }

            override fun newArray(size: Int): Array<Large?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Medium size tag. It is grey and has no icon, like the other three size objects, so in a row
     * of tags these four differ only in their label text.
     */
    object Medium : UiProductTag(
        label = StringContent.Resources(R.string.tag_medium),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Medium> {
            override fun createFromParcel(parcel: Parcel): Medium {
                parcel.readInt()
                return Medium
            }

            override fun newArray(size: Int): Array<Medium?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Smallest of the size tags. It carries no per-product data, so one instance is shared by
     * every product tagged small.
     */
    object Small : UiProductTag(
        label = StringContent.Resources(R.string.tag_small),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Small> {
            override fun createFromParcel(parcel: Parcel): Small {
                parcel.readInt()
                return Small
            }

            override fun newArray(size: Int): Array<Small?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the red background, which among the tags that are not origins only this and NewRecipe
     * share. The label is tag_allergen_update and there is no icon.
     */
    object AllergenUpdate : UiProductTag(
        label = StringContent.Resources(R.string.tag_allergen_update),
        backgroundColor = R.color.tagRed,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<AllergenUpdate> {
            override fun createFromParcel(parcel: Parcel): AllergenUpdate {
                parcel.readInt()
                return AllergenUpdate
            }

            override fun newArray(size: Int): Array<AllergenUpdate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The only non-origin tag on the yellow background. It is also one of only two non-origin tags
     * with an icon; the other is SlowerReared.
     */
    object AwardWinning : UiProductTag(
        label = StringContent.Resources(R.string.tag_award_winning),
        backgroundColor = R.color.tagYellow,
        icon = R.drawable.ic_award_winning,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<AwardWinning> {
            override fun createFromParcel(parcel: Parcel): AwardWinning {
                parcel.readInt()
                // Returning the object instead of constructing one keeps it a singleton after
                // unparceling; an object declaration cannot be constructed anyway.
                return AwardWinning
            }

            override fun newArray(size: Int): Array<AwardWinning?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green tag with no icon, mapped from ProductTag.Bbq. When it is parceled through
     * writeParcelable, the body holds only the placeholder, so the class name the framework writes
     * first is what identifies it as Bbq.
     */
    object Bbq : UiProductTag(
        label = StringContent.Resources(R.string.tag_bbq),
        backgroundColor = R.color.tagGreen,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Bbq> {
            override fun createFromParcel(parcel: Parcel): Bbq {
                parcel.readInt()
                return Bbq
            }

            override fun newArray(size: Int): Array<Bbq?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue background and no icon. Among the non-origin tags, only Freezable also uses blue.
     */
    object Frozen : UiProductTag(
        label = StringContent.Resources(R.string.tag_frozen),
        backgroundColor = R.color.tagBlue,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Frozen> {
            override fun createFromParcel(parcel: Parcel): Frozen {
                parcel.readInt()
                return Frozen
            }

            override fun newArray(size: Int): Array<Frozen?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green welfare tag without an icon. It differs from the green SlowerReared tag only in its
     * label and in having no icon.
     */
    object HigherWelfare : UiProductTag(
        label = StringContent.Resources(R.string.tag_higher_welfare),
        backgroundColor = R.color.tagGreen,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<HigherWelfare> {
            override fun createFromParcel(parcel: Parcel): HigherWelfare {
                parcel.readInt()
                return HigherWelfare
            }

            override fun newArray(size: Int): Array<HigherWelfare?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green tag with label tag_in_season and no icon.
     */
    object InSeason : UiProductTag(
        label = StringContent.Resources(R.string.tag_in_season),
        backgroundColor = R.color.tagGreen,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<InSeason> {
            override fun createFromParcel(parcel: Parcel): InSeason {
                parcel.readInt()
                return InSeason
            }

            // Arrays made here are typed Array<InSeason?>, so they can hold only this singleton or
            // null.
            override fun newArray(size: Int): Array<InSeason?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green tag for ProductTag.LongLife. It is separate from the text-bearing ShelfLife tag, which
     * is also green but is built for each product from formatted text.
     */
    object LongLife : UiProductTag(
        label = StringContent.Resources(R.string.tag_long_life),
        backgroundColor = R.color.tagGreen,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<LongLife> {
            override fun createFromParcel(parcel: Parcel): LongLife {
                parcel.readInt()
                return LongLife
            }

            override fun newArray(size: Int): Array<LongLife?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey tag with no icon, mapped one-to-one from ProductTag.Microwaveable.
     */
    object Microwaveable : UiProductTag(
        label = StringContent.Resources(R.string.tag_microwaveable),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Microwaveable> {
            override fun createFromParcel(parcel: Parcel): Microwaveable {
                parcel.readInt()
                return Microwaveable
            }

            override fun newArray(size: Int): Array<Microwaveable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red tag without an icon. It shares its background with AllergenUpdate, so the two are told
     * apart only by their label.
     */
    object NewRecipe : UiProductTag(
        label = StringContent.Resources(R.string.tag_new_recipe),
        backgroundColor = R.color.tagRed,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<NewRecipe> {
            override fun createFromParcel(parcel: Parcel): NewRecipe {
                parcel.readInt()
                return NewRecipe
            }

            override fun newArray(size: Int): Array<NewRecipe?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey tag with no icon; its label resource is tag_requires_cooking.
     */
    object RequiresCooking : UiProductTag(
        label = StringContent.Resources(R.string.tag_requires_cooking),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        /**
         * flags is ignored because only the placeholder is written and there is no nested
         * Parcelable to pass it on to.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<RequiresCooking> {
            override fun createFromParcel(parcel: Parcel): RequiresCooking {
                parcel.readInt()
                return RequiresCooking
            }

            override fun newArray(size: Int): Array<RequiresCooking?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green tag that uses the ic_britain drawable, the same one set on British, so the two show
     * the same icon on different backgrounds.
     */
    object SlowerReared : UiProductTag(
        label = StringContent.Resources(R.string.tag_slower_reared),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_britain,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<SlowerReared> {
            override fun createFromParcel(parcel: Parcel): SlowerReared {
                parcel.readInt()
                return SlowerReared
            }

            override fun newArray(size: Int): Array<SlowerReared?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey tag with no icon, reached from ProductTag.TasteApproved.
     */
    object TasteApproved : UiProductTag(
        label = StringContent.Resources(R.string.tag_taste_approved),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<TasteApproved> {
            override fun createFromParcel(parcel: Parcel): TasteApproved {
                parcel.readInt()
                return TasteApproved
            }

            override fun newArray(size: Int): Array<TasteApproved?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * First of the origin tags. Each one pairs a label resource with an icon drawable; Argentina
     * uses the blue background and ic_argentina.
     */
    object Argentina : UiProductTag(
        label = StringContent.Resources(R.string.tag_argentina),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_argentina,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Argentina> {
            override fun createFromParcel(parcel: Parcel): Argentina {
                parcel.readInt()
                return Argentina
            }

            override fun newArray(size: Int): Array<Argentina?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Origin tag on the yellow background, with ic_armenia as its icon.
     */
    object Armenia : UiProductTag(
        label = StringContent.Resources(R.string.tag_armenia),
        backgroundColor = R.color.tagYellow,
        icon = R.drawable.ic_armenia,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Armenia> {
            override fun createFromParcel(parcel: Parcel): Armenia {
                parcel.readInt()
                return Armenia
            }

            override fun newArray(size: Int): Array<Armenia?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with ic_australia. The icon field holds a drawable resource id, not a loaded
     * drawable.
     */
    object Australia : UiProductTag(
        label = StringContent.Resources(R.string.tag_australia),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_australia,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Australia> {
            override fun createFromParcel(parcel: Parcel): Australia {
                parcel.readInt()
                return Australia
            }

            override fun newArray(size: Int): Array<Australia?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red origin tag; its icon is ic_austria.
     */
    object Austria : UiProductTag(
        label = StringContent.Resources(R.string.tag_austria),
        backgroundColor = R.color.tagRed,
        icon = R.drawable.ic_austria,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Austria> {
            override fun createFromParcel(parcel: Parcel): Austria {
                parcel.readInt()
                return Austria
            }

            override fun newArray(size: Int): Array<Austria?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag mapped from ProductTag.British. Its ic_britain icon is the same resource
     * SlowerReared uses, so replacing that drawable changes both tags.
     */
    object British : UiProductTag(
        label = StringContent.Resources(R.string.tag_british),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_britain,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<British> {
            override fun createFromParcel(parcel: Parcel): British {
                parcel.readInt()
                return British
            }

            override fun newArray(size: Int): Array<British?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red origin tag with ic_california. fromTag handles it exactly like the country tags around
     * it.
     */
    object California : UiProductTag(
        label = StringContent.Resources(R.string.tag_california),
        backgroundColor = R.color.tagRed,
        icon = R.drawable.ic_california,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<California> {
            override fun createFromParcel(parcel: Parcel): California {
                parcel.readInt()
                return California
            }

            override fun newArray(size: Int): Array<California?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red origin tag with the ic_canada icon.
     */
    object Canada : UiProductTag(
        label = StringContent.Resources(R.string.tag_canada),
        backgroundColor = R.color.tagRed,
        icon = R.drawable.ic_canada,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Canada> {
            override fun createFromParcel(parcel: Parcel): Canada {
                parcel.readInt()
                return Canada
            }

            override fun newArray(size: Int): Array<Canada?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with the ic_chile icon.
     */
    object Chile : UiProductTag(
        label = StringContent.Resources(R.string.tag_chile),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_chile,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Chile> {
            override fun createFromParcel(parcel: Parcel): Chile {
                parcel.readInt()
                return Chile
            }

            override fun newArray(size: Int): Array<Chile?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red origin tag with ic_england. It is separate from British and Wales, and each of the three
     * is mapped from its own ProductTag case.
     */
    object England : UiProductTag(
        label = StringContent.Resources(R.string.tag_england),
        backgroundColor = R.color.tagRed,
        icon = R.drawable.ic_england,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<England> {
            override fun createFromParcel(parcel: Parcel): England {
                parcel.readInt()
                return England
            }

            override fun newArray(size: Int): Array<England?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with the ic_france icon.
     */
    object France : UiProductTag(
        label = StringContent.Resources(R.string.tag_france),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_france,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<France> {
            override fun createFromParcel(parcel: Parcel): France {
                parcel.readInt()
                return France
            }

            override fun newArray(size: Int): Array<France?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red origin tag with the ic_georgia icon.
     */
    object Georgia : UiProductTag(
        label = StringContent.Resources(R.string.tag_georgia),
        backgroundColor = R.color.tagRed,
        icon = R.drawable.ic_georgia,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Georgia> {
            override fun createFromParcel(parcel: Parcel): Georgia {
                parcel.readInt()
                return Georgia
            }

            override fun newArray(size: Int): Array<Georgia?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Yellow origin tag with the ic_germany icon.
     */
    object Germany : UiProductTag(
        label = StringContent.Resources(R.string.tag_germany),
        backgroundColor = R.color.tagYellow,
        icon = R.drawable.ic_germany,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Germany> {
            override fun createFromParcel(parcel: Parcel): Germany {
                parcel.readInt()
                return Germany
            }

            override fun newArray(size: Int): Array<Germany?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with the ic_greece icon.
     */
    object Greece : UiProductTag(
        label = StringContent.Resources(R.string.tag_greece),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_greece,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Greece> {
            override fun createFromParcel(parcel: Parcel): Greece {
                parcel.readInt()
                return Greece
            }

            override fun newArray(size: Int): Array<Greece?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green origin tag with the ic_hungary icon.
     */
    object Hungary : UiProductTag(
        label = StringContent.Resources(R.string.tag_hungary),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_hungary,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Hungary> {
            override fun createFromParcel(parcel: Parcel): Hungary {
                parcel.readInt()
                return Hungary
            }

            override fun newArray(size: Int): Array<Hungary?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green origin tag with the ic_india icon.
     */
    object India : UiProductTag(
        label = StringContent.Resources(R.string.tag_india),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_india,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<India> {
            override fun createFromParcel(parcel: Parcel): India {
                parcel.readInt()
                return India
            }

            override fun newArray(size: Int): Array<India?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with the ic_israel icon.
     */
    object Israel : UiProductTag(
        label = StringContent.Resources(R.string.tag_israel),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_israel,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Israel> {
            override fun createFromParcel(parcel: Parcel): Israel {
                parcel.readInt()
                return Israel
            }

            override fun newArray(size: Int): Array<Israel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green origin tag with the ic_italy icon.
     */
    object Italy : UiProductTag(
        label = StringContent.Resources(R.string.tag_italy),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_italy,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Italy> {
            override fun createFromParcel(parcel: Parcel): Italy {
                parcel.readInt()
                return Italy
            }

            override fun newArray(size: Int): Array<Italy?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red origin tag with ic_jersey. It sits with the country tags even though it has its own
     * ProductTag case.
     */
    object Jersey : UiProductTag(
        label = StringContent.Resources(R.string.tag_jersey),
        backgroundColor = R.color.tagRed,
        icon = R.drawable.ic_jersey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Jersey> {
            override fun createFromParcel(parcel: Parcel): Jersey {
                parcel.readInt()
                return Jersey
            }

            override fun newArray(size: Int): Array<Jersey?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green origin tag with the ic_lebanon icon.
     */
    object Lebanon : UiProductTag(
        label = StringContent.Resources(R.string.tag_lebanon),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_lebanon,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Lebanon> {
            override fun createFromParcel(parcel: Parcel): Lebanon {
                parcel.readInt()
                return Lebanon
            }

            override fun newArray(size: Int): Array<Lebanon?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Yellow origin tag with the ic_macedonia icon.
     */
    object Macedonia : UiProductTag(
        label = StringContent.Resources(R.string.tag_macedonia),
        backgroundColor = R.color.tagYellow,
        icon = R.drawable.ic_macedonia,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Macedonia> {
            override fun createFromParcel(parcel: Parcel): Macedonia {
                parcel.readInt()
                return Macedonia
            }

            override fun newArray(size: Int): Array<Macedonia?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Yellow origin tag with the ic_moldova icon.
     */
    object Moldova : UiProductTag(
        label = StringContent.Resources(R.string.tag_moldova),
        backgroundColor = R.color.tagYellow,
        icon = R.drawable.ic_moldova,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Moldova> {
            override fun createFromParcel(parcel: Parcel): Moldova {
                parcel.readInt()
                return Moldova
            }

            override fun newArray(size: Int): Array<Moldova?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with the ic_new_zealand icon.
     */
    object NewZealand : UiProductTag(
        label = StringContent.Resources(R.string.tag_new_zealand),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_new_zealand,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<NewZealand> {
            override fun createFromParcel(parcel: Parcel): NewZealand {
                parcel.readInt()
                return NewZealand
            }

            override fun newArray(size: Int): Array<NewZealand?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green origin tag with the ic_portugal icon.
     */
    object Portugal : UiProductTag(
        label = StringContent.Resources(R.string.tag_portugal),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_portugal,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Portugal> {
            override fun createFromParcel(parcel: Parcel): Portugal {
                parcel.readInt()
                return Portugal
            }

            override fun newArray(size: Int): Array<Portugal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Yellow origin tag with the ic_romania icon.
     */
    object Romania : UiProductTag(
        label = StringContent.Resources(R.string.tag_romania),
        backgroundColor = R.color.tagYellow,
        icon = R.drawable.ic_romania,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Romania> {
            override fun createFromParcel(parcel: Parcel): Romania {
                parcel.readInt()
                return Romania
            }

            override fun newArray(size: Int): Array<Romania?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with the ic_slovenia icon.
     */
    object Slovenia : UiProductTag(
        label = StringContent.Resources(R.string.tag_slovenia),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_slovenia,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Slovenia> {
            override fun createFromParcel(parcel: Parcel): Slovenia {
                parcel.readInt()
                return Slovenia
            }

            override fun newArray(size: Int): Array<Slovenia?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Green origin tag with the ic_south_africa icon.
     */
    object SouthAfrica : UiProductTag(
        label = StringContent.Resources(R.string.tag_south_africa),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_south_africa,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<SouthAfrica> {
            override fun createFromParcel(parcel: Parcel): SouthAfrica {
                parcel.readInt()
                return SouthAfrica
            }

            override fun newArray(size: Int): Array<SouthAfrica?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Yellow origin tag with the ic_spain icon.
     */
    object Spain : UiProductTag(
        label = StringContent.Resources(R.string.tag_spain),
        backgroundColor = R.color.tagYellow,
        icon = R.drawable.ic_spain,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Spain> {
            override fun createFromParcel(parcel: Parcel): Spain {
                parcel.readInt()
                return Spain
            }

            override fun newArray(size: Int): Array<Spain?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Red origin tag with the ic_turkey icon.
     */
    object Turkey : UiProductTag(
        label = StringContent.Resources(R.string.tag_turkey),
        backgroundColor = R.color.tagRed,
        icon = R.drawable.ic_turkey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Turkey> {
            override fun createFromParcel(parcel: Parcel): Turkey {
                parcel.readInt()
                return Turkey
            }

            override fun newArray(size: Int): Array<Turkey?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue origin tag with the ic_usa icon.
     */
    object Usa : UiProductTag(
        label = StringContent.Resources(R.string.tag_usa),
        backgroundColor = R.color.tagBlue,
        icon = R.drawable.ic_usa,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Usa> {
            override fun createFromParcel(parcel: Parcel): Usa {
                parcel.readInt()
                return Usa
            }

            override fun newArray(size: Int): Array<Usa?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Last of the origin tags: green with ic_wales. The tags after it go back to having no icon.
     */
    object Wales : UiProductTag(
        label = StringContent.Resources(R.string.tag_wales),
        backgroundColor = R.color.tagGreen,
        icon = R.drawable.ic_wales,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Wales> {
            override fun createFromParcel(parcel: Parcel): Wales {
                parcel.readInt()
                return Wales
            }

            override fun newArray(size: Int): Array<Wales?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey dietary tag with no icon. Vegetarian is a separate singleton, so a product tagged with
     * both shows two tags.
     */
    object Vegan : UiProductTag(
        label = StringContent.Resources(R.string.tag_vegan),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Vegan> {
            override fun createFromParcel(parcel: Parcel): Vegan {
                parcel.readInt()
                return Vegan
            }

            override fun newArray(size: Int): Array<Vegan?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey dietary tag with no icon, label tag_vegetarian.
     */
    object Vegetarian : UiProductTag(
        label = StringContent.Resources(R.string.tag_vegetarian),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Vegetarian> {
            override fun createFromParcel(parcel: Parcel): Vegetarian {
                parcel.readInt()
                return Vegetarian
            }

            override fun newArray(size: Int): Array<Vegetarian?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey drink tag with no icon. It is a different singleton from NoAlcohol, so the two never
     * compare equal.
     */
    object LowAlcohol : UiProductTag(
        label = StringContent.Resources(R.string.tag_low_alcohol),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<LowAlcohol> {
            override fun createFromParcel(parcel: Parcel): LowAlcohol {
                parcel.readInt()
                return LowAlcohol
            }

            override fun newArray(size: Int): Array<LowAlcohol?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey drink tag with no icon, label tag_no_alcohol.
     */
    object NoAlcohol : UiProductTag(
        label = StringContent.Resources(R.string.tag_no_alcohol),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<NoAlcohol> {
            override fun createFromParcel(parcel: Parcel): NoAlcohol {
                parcel.readInt()
                return NoAlcohol
            }

            override fun newArray(size: Int): Array<NoAlcohol?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Blue tag without an icon. It shares its background with Frozen but is mapped from its own
     * ProductTag case.
     */
    object Freezable : UiProductTag(
        label = StringContent.Resources(R.string.tag_freezable),
        backgroundColor = R.color.tagBlue,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Freezable> {
            override fun createFromParcel(parcel: Parcel): Freezable {
                parcel.readInt()
                return Freezable
            }

            override fun newArray(size: Int): Array<Freezable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey tag with no icon, label tag_free_from.
     */
    object FreeFrom : UiProductTag(
        label = StringContent.Resources(R.string.tag_free_from),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<FreeFrom> {
            override fun createFromParcel(parcel: Parcel): FreeFrom {
                parcel.readInt()
                return FreeFrom
            }

            override fun newArray(size: Int): Array<FreeFrom?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey flavour tag with no icon, mapped from ProductTag.SmokyAndPeaty.
     */
    object SmokyAndPeaty : UiProductTag(
        label = StringContent.Resources(R.string.tag_smoky_and_peaty),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<SmokyAndPeaty> {
            override fun createFromParcel(parcel: Parcel): SmokyAndPeaty {
                parcel.readInt()
                return SmokyAndPeaty
            }

            override fun newArray(size: Int): Array<SmokyAndPeaty?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey flavour tag with no icon, label tag_spice_and_caramel.
     */
    object SpiceAndCaramel : UiProductTag(
        label = StringContent.Resources(R.string.tag_spice_and_caramel),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<SpiceAndCaramel> {
            override fun createFromParcel(parcel: Parcel): SpiceAndCaramel {
                parcel.readInt()
                return SpiceAndCaramel
            }

            override fun newArray(size: Int): Array<SpiceAndCaramel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey pack-size tag with no icon. It is distinct from the size tag Large even though both are
     * grey.
     */
    object LargePack : UiProductTag(
        label = StringContent.Resources(R.string.tag_large_pack),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<LargePack> {
            override fun createFromParcel(parcel: Parcel): LargePack {
                parcel.readInt()
                return LargePack
            }

            override fun newArray(size: Int): Array<LargePack?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey pack tag with no icon, label tag_multipack.
     */
    object Multipack : UiProductTag(
        label = StringContent.Resources(R.string.tag_multipack),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Multipack> {
            override fun createFromParcel(parcel: Parcel): Multipack {
                parcel.readInt()
                return Multipack
            }

            override fun newArray(size: Int): Array<Multipack?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey pack tag with no icon, label tag_sharing_pack.
     */
    object SharingPack : UiProductTag(
        label = StringContent.Resources(R.string.tag_sharing_pack),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<SharingPack> {
            override fun createFromParcel(parcel: Parcel): SharingPack {
                parcel.readInt()
                return SharingPack
            }

            override fun newArray(size: Int): Array<SharingPack?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds shelf-life text that fromTag has already formatted with formatShelfLife. The same
     * string becomes the literal label and is the only state written to the parcel. Unlike the
     * singletons, each conversion creates a new instance, and since no equals is defined in this
     * file, two ShelfLife tags with the same text are not equal under ==.
     */
    class ShelfLife(private val tag: String) : UiProductTag(
        label = StringContent.Text(tag),
        backgroundColor = R.color.tagGreen,
    ) {
        /**
         * Returns 0 because the only content is a string, with no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the text instead of a placeholder. createFromParcel reads exactly this one string
         * back, so the two must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tag)
        }

        companion object CREATOR : Parcelable.Creator<ShelfLife> {
            override fun createFromParcel(parcel: Parcel): ShelfLife {
                // tag is a non-null String, so writeToParcel never writes null. A null here means
                // the data at this position was not written by writeToParcel, and the !! then
                // throws a NullPointerException. The rebuilt instance is passed the stored text
                // directly, so formatShelfLife is not applied a second time.
                return ShelfLife(parcel.readString()!!)
            }

            /**
             * Creates a typed array of nulls for ShelfLife; the framework fills each slot through
             * createFromParcel.
             */
            override fun newArray(size: Int): Array<ShelfLife?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey tag with no icon; its label resource is tag_eat_on_the_day_of_receipt.
     */
    object EatOnDayOfReceipt : UiProductTag(
        label = StringContent.Resources(R.string.tag_eat_on_the_day_of_receipt),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<EatOnDayOfReceipt> {
            override fun createFromParcel(parcel: Parcel): EatOnDayOfReceipt {
                parcel.readInt()
                return EatOnDayOfReceipt
            }

            override fun newArray(size: Int): Array<EatOnDayOfReceipt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey flavour tag with no icon, label tag_fruit_and_vanilla.
     */
    object FruitAndVanilla : UiProductTag(
        label = StringContent.Resources(R.string.tag_fruit_and_vanilla),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<FruitAndVanilla> {
            override fun createFromParcel(parcel: Parcel): FruitAndVanilla {
                parcel.readInt()
                return FruitAndVanilla
            }

            override fun newArray(size: Int): Array<FruitAndVanilla?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grey flavour tag with no icon, label tag_fruits_and_honey.
     */
    object FruitsAndHoney : UiProductTag(
        label = StringContent.Resources(R.string.tag_fruits_and_honey),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<FruitsAndHoney> {
            override fun createFromParcel(parcel: Parcel): FruitsAndHoney {
                parcel.readInt()
                return FruitsAndHoney
            }

            override fun newArray(size: Int): Array<FruitsAndHoney?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Catch-all for ProductTag.Unknown. The raw label is shown exactly as received, in grey and
     * with no icon. An empty label produces an empty text label, because nothing here checks the
     * string.
     */
    class Unknown(private val tag: String) : UiProductTag(
        label = StringContent.Text(tag),
        backgroundColor = R.color.tagGrey,
    ) {
        override fun describeContents(): Int = 0

        /**
         * The raw label is the whole state, so writing it is enough to rebuild an
         * identical-looking tag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tag)
        }

        /**
         * Same arrangement as ShelfLife: a companion named CREATOR gives the Unknown class the
         * static CREATOR field needed for unparceling.
         */
        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Reads back the string written by writeToParcel. A null means the parcel is out
                // of step, and the !! turns that into an immediate NullPointerException instead of
                // a tag with a missing label.
                return Unknown(parcel.readString()!!)
            }

            /**
             * Creates a typed array of nulls for Unknown; the framework fills each slot through
             * createFromParcel.
             */
            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
    }
}
