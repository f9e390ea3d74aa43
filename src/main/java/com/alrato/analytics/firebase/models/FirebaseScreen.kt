/*
 * Defines the closed set of screen identifiers used for Firebase analytics. Each one carries in
 * value the string that gets reported, and truncatedValue caps that string at 100 characters.
 * Fixed screens are singleton objects. Screens that vary are classes that build value from one
 * constructor string, so ProductDetail("123") gives "product_detail_123". Every subtype is an
 * Android Parcelable: hand-written singletons write one int marker and return themselves when
 * read, hand-written classes write their one string and rebuild from it, and the @Parcelize
 * screens get equivalent methods generated. A second constructor lets a screen also store an extra
 * string, which the hand-written parcelling never writes.
 */
package com.alrato.analytics.firebase.models

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import kotlinx.parcelize.Parcelize

// for the screen names
sealed class FirebaseScreen(
    val value: String
) : Parcelable {
    /**
     * Returns 0 because no screen puts a file descriptor into its parcel. Every hand-written
     * override further down also returns 0, so the overrides leave the result unchanged.
     */
    override fun describeContents() = 0

    /**
     * Keeps only the first 100 characters of value and leaves value itself whole. All the fixed
     * names are under 100 characters, so only the built names can be cut. "browse_category_" is 16
     * characters, so BrowseCategory keeps just the first 84 characters of a longer categoryName. A
     * value of 100 characters or fewer comes back unchanged.
     */
    val truncatedValue: String
        get() = value.take(100)

    // Screens written as `FirebaseScreen(screenName = ..., extra = ...)` come in through here.
    private var extra: String? = null

    /**
     * A single positional string, as in FirebaseScreen("about"), resolves to the primary
     * constructor, because it needs no default, and leaves extra null. This constructor is reached
     * only when screenName is named or a second argument is given. It runs the primary constructor
     * first, so value equals screenName, and then stores extra.
     */
    constructor(screenName: String, extra: String? = null) : this(screenName) {
        // Runs after value is already set, and extra stays null when the caller omits it.
        this.extra = extra
    }

    /**
     * Reports the fixed string "about". Its parcel form is a single int, and reading that back
     * returns this same object rather than a copy, so a round trip keeps both == and === true.
     */
    object About : FirebaseScreen("about") {
        @JvmField
        val CREATOR: Parcelable.Creator<About> = ParcelCreator

        /**
         * The written 1 is only a marker: nothing reads its value back, and it is consumed only to
         * keep the parcel in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        /**
         * A named nested object that is created on first use. CREATOR points at this same
         * instance, so there is exactly one creator per screen.
         */
        object ParcelCreator : Parcelable.Creator<About> {
            override fun createFromParcel(parcel: Parcel): About {
                // Reads and discards the marker so the parcel's read position moves past the four
                // bytes writeToParcel wrote. Without it, every later read from the same parcel
                // would start four bytes early.
                parcel.readInt()
                return About
            }
            // Parcelable.Creator requires this for reading arrays of the type. It returns size
            // null slots for the caller to fill.
            override fun newArray(size: Int) = arrayOfNulls<About?>(size)
        }
    }

    /**
     * Reports "account" and parcels exactly like About: one int out, the same singleton back.
     */
    object Account : FirebaseScreen("account") {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = ParcelCreator

        /**
         * The marker is the whole payload because the object has no state that varies.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account {
                // The discarded read must stay paired with the single writeInt above. Adding a
                // second write without a second read here would misalign whatever is read next.
                parcel.readInt()
                return Account
            }
            override fun newArray(size: Int) = arrayOfNulls<Account?>(size)
        }
    }

    /**
     * Reports "add_address".
     */
    object AddAddress : FirebaseScreen("add_address") {
        @JvmField
        val CREATOR: Parcelable.Creator<AddAddress> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<AddAddress> {
            override fun createFromParcel(parcel: Parcel): AddAddress {
                // Consumes the marker written by writeToParcel and ignores its value.
                parcel.readInt()
                return AddAddress
            }
            override fun newArray(size: Int) = arrayOfNulls<AddAddress?>(size)
        }
    }

    /**
     * Reports "allow_notifications". The object name and the string happen to match here, but that
     * is not true of every screen.
     */
    object AllowNotifications : FirebaseScreen("allow_notifications") {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowNotifications> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<AllowNotifications> {
            override fun createFromParcel(parcel: Parcel): AllowNotifications {
                // Whatever int is found is thrown away. Only its position matters, and the
                // returned object is always the singleton.
                parcel.readInt()
                return AllowNotifications
            }
            override fun newArray(size: Int) = arrayOfNulls<AllowNotifications?>(size)
        }
    }

    /**
     * Reports "amend_order_details_sheet". The identifier differs from the string, so reported
     * data must be matched on the string.
     */
    object MelbeLio : FirebaseScreen("amend_order_details_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<MelbeLio> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<MelbeLio> {
            override fun createFromParcel(parcel: Parcel): MelbeLio {
                parcel.readInt()
                return MelbeLio
            }
            override fun newArray(size: Int) = arrayOfNulls<MelbeLio?>(size)
        }
    }

    /**
     * Reports "bookslot", written as one word, unlike the "book_slot_prompt_sheet" of
     * NortaBexBottomSheet below.
     */
    object BookSlot : FirebaseScreen("bookslot") {
        @JvmField
        val CREATOR: Parcelable.Creator<BookSlot> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BookSlot> {
            override fun createFromParcel(parcel: Parcel): BookSlot {
                parcel.readInt()
                return BookSlot
            }
            override fun newArray(size: Int) = arrayOfNulls<BookSlot?>(size)
        }
    }

    /**
     * Its value is "slot_modal_" followed by name, so NortaBex("x") reports "slot_modal_x". This
     * is a class, not a data class, and it has no equals override, so two NortaBex built from the
     * same name are not ==. Compare their value strings instead.
     */
    class NortaBex(private val name: String) : FirebaseScreen("slot_modal_$name") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NortaBex> = ParcelCreator
        }

        /**
         * Only name is written. value is rebuilt from name by the constructor, and this path never
         * sets extra.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
        object ParcelCreator : Parcelable.Creator<NortaBex> {
            // Rebuilds through the constructor, which recomputes "slot_modal_" + name. The !!
            // throws NullPointerException if the string read here is null, which writeToParcel
            // cannot cause because name is non-null.
            override fun createFromParcel(parcel: Parcel) = NortaBex(parcel.readString()!!)
            // Same array contract as the singletons' creators, typed for NortaBex.
            override fun newArray(size: Int) = arrayOfNulls<NortaBex?>(size)
        }
    }

    /**
     * Reports "book_slot_prompt_sheet" as a fixed singleton, unlike the parameterised NortaBex
     * class above.
     */
    object NortaBexBottomSheet : FirebaseScreen("book_slot_prompt_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<NortaBexBottomSheet> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<NortaBexBottomSheet> {
            override fun createFromParcel(parcel: Parcel): NortaBexBottomSheet {
                parcel.readInt()
                return NortaBexBottomSheet
            }
            override fun newArray(size: Int) = arrayOfNulls<NortaBexBottomSheet?>(size)
        }
    }

    /**
     * Reports "booked_slot_kebab_menu_sheet".
     */
    object BookedSlotOptions : FirebaseScreen("booked_slot_kebab_menu_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedSlotOptions> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BookedSlotOptions> {
            override fun createFromParcel(parcel: Parcel): BookedSlotOptions {
                parcel.readInt()
                return BookedSlotOptions
            }
            override fun newArray(size: Int) = arrayOfNulls<BookedSlotOptions?>(size)
        }
    }

    /**
     * Reports "browse". The category-specific browse screens are separate classes that add a
     * suffix to a longer prefix.
     */
    object Browse : FirebaseScreen("browse") {
        @JvmField
        val CREATOR: Parcelable.Creator<Browse> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<Browse> {
            override fun createFromParcel(parcel: Parcel): Browse {
                parcel.readInt()
                return Browse
            }
            override fun newArray(size: Int) = arrayOfNulls<Browse?>(size)
        }
    }

    /**
     * BrowseCategory("bakery") reports "browse_category_bakery". A categoryName starting with
     * "list_" produces the same string as BrowseCategoryList with the rest of that name, so the
     * value alone cannot tell those two screens apart.
     */
    class BrowseCategory(private val categoryName: String) : FirebaseScreen("browse_category_$categoryName") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BrowseCategory> = ParcelCreator
        }

        /**
         * Writes categoryName as the sole payload, and the creator must read exactly one string
         * back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(categoryName)
        object ParcelCreator : Parcelable.Creator<BrowseCategory> {
            // Reading calls the constructor, so value is recomputed from the restored categoryName
            // rather than read from the parcel.
            override fun createFromParcel(parcel: Parcel) = BrowseCategory(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BrowseCategory?>(size)
        }
    }

    /**
     * The prefix "browse_category_list_" is 21 characters, so truncatedValue keeps at most 79
     * characters of categoryName.
     */
    class BrowseCategoryList(private val categoryName: String) : FirebaseScreen("browse_category_list_$categoryName") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BrowseCategoryList> = ParcelCreator
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(categoryName)
        object ParcelCreator : Parcelable.Creator<BrowseCategoryList> {
            override fun createFromParcel(parcel: Parcel) = BrowseCategoryList(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BrowseCategoryList?>(size)
        }
    }

    /**
     * Reports "browse_custom_aisle" as a fixed singleton.
     */
    object BrowseCustomAisle : FirebaseScreen("browse_custom_aisle") {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseCustomAisle> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BrowseCustomAisle> {
            override fun createFromParcel(parcel: Parcel): BrowseCustomAisle {
                parcel.readInt()
                return BrowseCustomAisle
            }
            override fun newArray(size: Int) = arrayOfNulls<BrowseCustomAisle?>(size)
        }
    }

    /**
     * Reports "browse_entertaining".
     */
    object BrowseEntertaining : FirebaseScreen("browse_entertaining") {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseEntertaining> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<BrowseEntertaining> {
            override fun createFromParcel(parcel: Parcel): BrowseEntertaining {
                parcel.readInt()
                return BrowseEntertaining
            }
            override fun newArray(size: Int) = arrayOfNulls<BrowseEntertaining?>(size)
        }
    }

    /**
     * The prefix "browse_offers_" is 14 characters, so BrowseOffers("wine") reports
     * "browse_offers_wine" and truncatedValue keeps up to 86 characters of the name.
     */
    class BrowseOffers(private val categoryName: String) : FirebaseScreen("browse_offers_$categoryName") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BrowseOffers> = ParcelCreator
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(categoryName)
        object ParcelCreator : Parcelable.Creator<BrowseOffers> {
            override fun createFromParcel(parcel: Parcel) = BrowseOffers(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BrowseOffers?>(size)
        }
    }

    /**
     * Reports "change_email_address", which is longer than the identifier suggests.
     */
    object ChangeEmail : FirebaseScreen("change_email_address") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeEmail> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangeEmail> {
            override fun createFromParcel(parcel: Parcel): ChangeEmail {
                parcel.readInt()
                return ChangeEmail
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangeEmail?>(size)
        }
    }

    /**
     * Reports "change_email_or_password".
     */
    object ChangeEmailOrPassword : FirebaseScreen("change_email_or_password") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeEmailOrPassword> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangeEmailOrPassword> {
            override fun createFromParcel(parcel: Parcel): ChangeEmailOrPassword {
                parcel.readInt()
                return ChangeEmailOrPassword
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangeEmailOrPassword?>(size)
        }
    }

    /**
     * Reports "change_password".
     */
    object ChangePassword : FirebaseScreen("change_password") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePassword> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangePassword> {
            override fun createFromParcel(parcel: Parcel): ChangePassword {
                parcel.readInt()
                return ChangePassword
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangePassword?>(size)
        }
    }

    /**
     * Reports "change_unit_of_measure_sheet", with unit singular.
     */
    object ChangeUnitsOfMeasure : FirebaseScreen("change_unit_of_measure_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeUnitsOfMeasure> = ParcelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        object ParcelCreator : Parcelable.Creator<ChangeUnitsOfMeasure> {
            override fun createFromParcel(parcel: Parcel): ChangeUnitsOfMeasure {
                parcel.readInt()
                return ChangeUnitsOfMeasure
            }
            override fun newArray(size: Int) = arrayOfNulls<ChangeUnitsOfMeasure?>(size)
        }
    }


// Each nested screen is parcelable and carries its own CREATOR.
    object Checkout : FirebaseScreen("checkout") {

        /**
         * Reports "checkout" and writes the same single int marker as the earlier singletons, here
         * in block-body form.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Gives the same 0 as the base class. The explicit override has no effect on the result.
         */
        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = object : Parcelable.Creator<Checkout> {
            override fun createFromParcel(parcel: Parcel): Checkout {
                // Skips the marker so the read position lines up with the write, then returns the
                // singleton.
                parcel.readInt()
                return Checkout
            }

            // Returns an array of nulls for Parcel's array-reading path.
            override fun newArray(size: Int): Array<Checkout?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "choose_slot_type_sheet".
     */
    object ChooseSlotType : FirebaseScreen("choose_slot_type_sheet") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChooseSlotType> = object : Parcelable.Creator<ChooseSlotType> {
            override fun createFromParcel(parcel: Parcel): ChooseSlotType {
                parcel.readInt()
                return ChooseSlotType
            }

            override fun newArray(size: Int): Array<ChooseSlotType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "chosen_for_you".
     */
    object ChosenForYou : FirebaseScreen("chosen_for_you") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChosenForYou> = object : Parcelable.Creator<ChosenForYou> {
            override fun createFromParcel(parcel: Parcel): ChosenForYou {
                parcel.readInt()
                return ChosenForYou
            }

            override fun newArray(size: Int): Array<ChosenForYou?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "click_collect_suggestions", which drops the "branch" found in the identifier.
     */
    object ClickCollectBranchSuggestions : FirebaseScreen("click_collect_suggestions") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The creator type is spelled out on its own line only because of length, and the field
         * behaves like the other CREATOR fields.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClickCollectBranchSuggestions> =
            object : Parcelable.Creator<ClickCollectBranchSuggestions> {
                override fun createFromParcel(parcel: Parcel): ClickCollectBranchSuggestions {
                    parcel.readInt()
                    return ClickCollectBranchSuggestions
                }

                override fun newArray(size: Int): Array<ClickCollectBranchSuggestions?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "click_collect_search".
     */
    object ClickCollectSearch : FirebaseScreen("click_collect_search") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ClickCollectSearch> = object : Parcelable.Creator<ClickCollectSearch> {
            override fun createFromParcel(parcel: Parcel): ClickCollectSearch {
                parcel.readInt()
                return ClickCollectSearch
            }

            override fun newArray(size: Int): Array<ClickCollectSearch?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "click_collect_shop_type".
     */
    object ClickCollectShoppingJourney : FirebaseScreen("click_collect_shop_type") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ClickCollectShoppingJourney> =
            object : Parcelable.Creator<ClickCollectShoppingJourney> {
                override fun createFromParcel(parcel: Parcel): ClickCollectShoppingJourney {
                    parcel.readInt()
                    return ClickCollectShoppingJourney
                }

                override fun newArray(size: Int): Array<ClickCollectShoppingJourney?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "collection_min_spend_threshold_sheet". Its delivery counterpart differs only in the
     * first word.
     */
    object CollectionMinimumThresholdSheet : FirebaseScreen("collection_min_spend_threshold_sheet") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CollectionMinimumThresholdSheet> =
            object : Parcelable.Creator<CollectionMinimumThresholdSheet> {
                override fun createFromParcel(parcel: Parcel): CollectionMinimumThresholdSheet {
                    parcel.readInt()
                    return CollectionMinimumThresholdSheet
                }

                override fun newArray(size: Int): Array<CollectionMinimumThresholdSheet?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "collection_pick_slot".
     */
    object CollectionPickSlot : FirebaseScreen("collection_pick_slot") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CollectionPickSlot> =
            object : Parcelable.Creator<CollectionPickSlot> {
                override fun createFromParcel(parcel: Parcel): CollectionPickSlot {
                    parcel.readInt()
                    return CollectionPickSlot
                }

                override fun newArray(size: Int): Array<CollectionPickSlot?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "combined_filter_and_sort".
     */
    object CombinedFilterAndSort : FirebaseScreen("combined_filter_and_sort") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CombinedFilterAndSort> =
            object : Parcelable.Creator<CombinedFilterAndSort> {
                override fun createFromParcel(parcel: Parcel): CombinedFilterAndSort {
                    parcel.readInt()
                    return CombinedFilterAndSort
                }

                override fun newArray(size: Int): Array<CombinedFilterAndSort?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "company_info".
     */
    object CompanyInfo : FirebaseScreen("company_info") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompanyInfo> = object : Parcelable.Creator<CompanyInfo> {
            override fun createFromParcel(parcel: Parcel): CompanyInfo {
                parcel.readInt()
                return CompanyInfo
            }

            override fun newArray(size: Int): Array<CompanyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "competitions_sheet".
     */
    object CompetitionsSheet : FirebaseScreen("competitions_sheet") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionsSheet> =
            object : Parcelable.Creator<CompetitionsSheet> {
                override fun createFromParcel(parcel: Parcel): CompetitionsSheet {
                    parcel.readInt()
                    return CompetitionsSheet
                }

                override fun newArray(size: Int): Array<CompetitionsSheet?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "created_account".
     */
    object CreatedAccount : FirebaseScreen("created_account") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CreatedAccount> =
            object : Parcelable.Creator<CreatedAccount> {
                override fun createFromParcel(parcel: Parcel): CreatedAccount {
                    parcel.readInt()
                    return CreatedAccount
                }

                override fun newArray(size: Int): Array<CreatedAccount?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The braces in "prompt_${promptName}_bottom_sheet" are required. Without them Kotlin would
     * read promptName_bottom_sheet as one identifier. PrideTro("x") reports
     * "prompt_x_bottom_sheet".
     */
    class PrideTro(private val promptName: String) : FirebaseScreen("prompt_${promptName}_bottom_sheet") {

        /**
         * Only promptName is parcelled, and the surrounding prefix and suffix come back through
         * the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(promptName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PrideTro> =
                object : Parcelable.Creator<PrideTro> {
                    override fun createFromParcel(parcel: Parcel): PrideTro {
                        // Rebuilds from the one string read. A null there fails at !! with
                        // NullPointerException before any PrideTro is made.
                        return PrideTro(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<PrideTro?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Reports "delivery_min_spend_threshold_sheet".
     */
    object DeliveryMinimumThresholdSheet : FirebaseScreen("delivery_min_spend_threshold_sheet") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMinimumThresholdSheet> =
            object : Parcelable.Creator<DeliveryMinimumThresholdSheet> {
                override fun createFromParcel(parcel: Parcel): DeliveryMinimumThresholdSheet {
                    parcel.readInt()
                    return DeliveryMinimumThresholdSheet
                }

                override fun newArray(size: Int): Array<DeliveryMinimumThresholdSheet?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "delivery_pass_subscription_success".
     */
    object ValtaViaSubscriptionSuccess : FirebaseScreen("delivery_pass_subscription_success") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ValtaViaSubscriptionSuccess> =
            object : Parcelable.Creator<ValtaViaSubscriptionSuccess> {
                override fun createFromParcel(parcel: Parcel): ValtaViaSubscriptionSuccess {
                    parcel.readInt()
                    return ValtaViaSubscriptionSuccess
                }

                override fun newArray(size: Int): Array<ValtaViaSubscriptionSuccess?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "delivery_pick_slot", the delivery twin of CollectionPickSlot.
     */
    object DeliveryPickSlot : FirebaseScreen("delivery_pick_slot") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPickSlot> =
            object : Parcelable.Creator<DeliveryPickSlot> {
                override fun createFromParcel(parcel: Parcel): DeliveryPickSlot {
                    parcel.readInt()
                    return DeliveryPickSlot
                }

                override fun newArray(size: Int): Array<DeliveryPickSlot?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "disable_notifications_sheet".
     */
    object DisableNotifications : FirebaseScreen("disable_notifications_sheet") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DisableNotifications> =
            object : Parcelable.Creator<DisableNotifications> {
                override fun createFromParcel(parcel: Parcel): DisableNotifications {
                    parcel.readInt()
                    return DisableNotifications
                }

                override fun newArray(size: Int): Array<DisableNotifications?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "edit_contact_details".
     */
    object EditContactDetails : FirebaseScreen("edit_contact_details") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EditContactDetails> =
            object : Parcelable.Creator<EditContactDetails> {
                override fun createFromParcel(parcel: Parcel): EditContactDetails {
                    parcel.readInt()
                    return EditContactDetails
                }

                override fun newArray(size: Int): Array<EditContactDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reports "enable_notifications_sheet".
     */
    object EnableNotifications : FirebaseScreen("enable_notifications_sheet") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EnableNotifications> =
            object : Parcelable.Creator<EnableNotifications> {
                override fun createFromParcel(parcel: Parcel): EnableNotifications {
                    parcel.readInt()
                    return EnableNotifications
                }

                override fun newArray(size: Int): Array<EnableNotifications?> {
                    return arrayOfNulls(size)
                }
            }
    }



    /**
     * Reports "favourites". FavouriteRecipes and Favorite further down send the same string, so
     * the value alone cannot say which of the three produced it.
     */
    object Favourites : FirebaseScreen("favourites") {
        @JvmField
        val CREATOR: Creator<Favourites> = object : Creator<Favourites> {
            override fun createFromParcel(parcel: Parcel): Favourites {
                parcel.readInt()
                return Favourites
            }

            override fun newArray(size: Int): Array<Favourites?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The parameter is called out here instead of parcel. The name does not matter, only that
         * exactly one int is written.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "favourites_on_offer_widget".
     */
    object FavouritesOnOfferWidget : FirebaseScreen("favourites_on_offer_widget") {
        @JvmField
        val CREATOR: Creator<FavouritesOnOfferWidget> = object : Creator<FavouritesOnOfferWidget> {
            override fun createFromParcel(parcel: Parcel): FavouritesOnOfferWidget {
                parcel.readInt()
                return FavouritesOnOfferWidget
            }

            override fun newArray(size: Int): Array<FavouritesOnOfferWidget?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Feedback : FirebaseScreen("feedback") {
        @JvmField
        val CREATOR: Creator<Feedback> = object : Creator<Feedback> {
            override fun createFromParcel(parcel: Parcel): Feedback {
                parcel.readInt()
                return Feedback
            }

            override fun newArray(size: Int): Array<Feedback?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * The analyticsName does not always follow the object name: this one is "update_gate", and
     * IxteZa sends "expired_offers_sheet". Search by the string, not the class name, when
     * matching reported screens.
     */
    object ForceUpdate : FirebaseScreen("update_gate") {
        /**
         * Same static-field requirement as the other singletons: the parcel machinery finds this
         * creator by the field name CREATOR.
         */
        @JvmField
        val CREATOR: Creator<ForceUpdate> = object : Creator<ForceUpdate> {
            override fun createFromParcel(parcel: Parcel): ForceUpdate {
                parcel.readInt()
                return ForceUpdate
            }

            override fun newArray(size: Int): Array<ForceUpdate?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "forgotten_favourites".
     */
    object ForgottenFavourites : FirebaseScreen("forgotten_favourites") {
        @JvmField
        val CREATOR: Creator<ForgottenFavourites> = object : Creator<ForgottenFavourites> {
            override fun createFromParcel(parcel: Parcel): ForgottenFavourites {
                parcel.readInt()
                return ForgottenFavourites
            }

            override fun newArray(size: Int): Array<ForgottenFavourites?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "forgotten_password".
     */
    object ForgottenPassword : FirebaseScreen("forgotten_password") {
        @JvmField
        val CREATOR: Creator<ForgottenPassword> = object : Creator<ForgottenPassword> {
            override fun createFromParcel(parcel: Parcel): ForgottenPassword {
                parcel.readInt()
                return ForgottenPassword
            }

            override fun newArray(size: Int): Array<ForgottenPassword?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "forgotten_password_email_sent".
     */
    object ForgottenPasswordSuccess : FirebaseScreen("forgotten_password_email_sent") {
        @JvmField
        val CREATOR: Creator<ForgottenPasswordSuccess> = object : Creator<ForgottenPasswordSuccess> {
            override fun createFromParcel(parcel: Parcel): ForgottenPasswordSuccess {
                parcel.readInt()
                return ForgottenPasswordSuccess
            }

            override fun newArray(size: Int): Array<ForgottenPasswordSuccess?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "new_user_onboarding_completed", which does not start with the identifier's wording.
     */
    object GetStartedOnboardingCompleted : FirebaseScreen("new_user_onboarding_completed") {
        @JvmField
        val CREATOR: Creator<GetStartedOnboardingCompleted> =
            object : Creator<GetStartedOnboardingCompleted> {
                override fun createFromParcel(parcel: Parcel): GetStartedOnboardingCompleted {
                    parcel.readInt()
                    return GetStartedOnboardingCompleted
                }

                override fun newArray(size: Int): Array<GetStartedOnboardingCompleted?> {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "new_user_onboarding_slide". The same string is reported whichever slide is shown,
     * because the object carries no slide index.
     */
    object GetStartedOnboardingSlide : FirebaseScreen("new_user_onboarding_slide") {
        @JvmField
        val CREATOR: Creator<GetStartedOnboardingSlide> = object : Creator<GetStartedOnboardingSlide> {
            override fun createFromParcel(parcel: Parcel): GetStartedOnboardingSlide {
                parcel.readInt()
                return GetStartedOnboardingSlide
            }

            override fun newArray(size: Int): Array<GetStartedOnboardingSlide?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "home".
     */
    object Home : FirebaseScreen("home") {
        @JvmField
        val CREATOR: Creator<Home> = object : Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home {
                parcel.readInt()
                return Home
            }

            override fun newArray(size: Int): Array<Home?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "how_to_use_instore_sheet", with "instore" as one word.
     */
    object HowToUseInStoreVouchers : FirebaseScreen("how_to_use_instore_sheet") {
        @JvmField
        val CREATOR: Creator<HowToUseInStoreVouchers> = object : Creator<HowToUseInStoreVouchers> {
            override fun createFromParcel(parcel: Parcel): HowToUseInStoreVouchers {
                parcel.readInt()
                return HowToUseInStoreVouchers
            }

            override fun newArray(size: Int): Array<HowToUseInStoreVouchers?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "how_to_use_online_sheet".
     */
    object HowToUseOnlineVouchers : FirebaseScreen("how_to_use_online_sheet") {
        @JvmField
        val CREATOR: Creator<HowToUseOnlineVouchers> = object : Creator<HowToUseOnlineVouchers> {
            override fun createFromParcel(parcel: Parcel): HowToUseOnlineVouchers {
                parcel.readInt()
                return HowToUseOnlineVouchers
            }

            override fun newArray(size: Int): Array<HowToUseOnlineVouchers?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "in_store_mode". LaunchInStoreMode below reports a different string.
     */
    object InStoreMode : FirebaseScreen("in_store_mode") {
        @JvmField
        val CREATOR: Creator<InStoreMode> = object : Creator<InStoreMode> {
            override fun createFromParcel(parcel: Parcel): InStoreMode {
                parcel.readInt()
                return InStoreMode
            }

            override fun newArray(size: Int): Array<InStoreMode?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "incomplete_offers".
     */
    object ValsaVik : FirebaseScreen("incomplete_offers") {
        @JvmField
        val CREATOR: Creator<ValsaVik> = object : Creator<ValsaVik> {
            override fun createFromParcel(parcel: Parcel): ValsaVik {
                parcel.readInt()
                return ValsaVik
            }

            override fun newArray(size: Int): Array<ValsaVik?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "instant_checkout_sheet".
     */
    object ValsaNia : FirebaseScreen("instant_checkout_sheet") {
        @JvmField
        val CREATOR: Creator<ValsaNia> = object : Creator<ValsaNia> {
            override fun createFromParcel(parcel: Parcel): ValsaNia {
                parcel.readInt()
                return ValsaNia
            }

            override fun newArray(size: Int): Array<ValsaNia?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "expired_offers_sheet" and parcels as the usual single-int singleton.
     */
    object IxteZa : FirebaseScreen("expired_offers_sheet") {
        @JvmField
        val CREATOR: Creator<IxteZa> = object : Creator<IxteZa> {
            override fun createFromParcel(parcel: Parcel): IxteZa {
                parcel.readInt()
                return IxteZa
            }

            override fun newArray(size: Int): Array<IxteZa?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * LandingScreen("summer") reports "summer_landing_screen". The braces keep _landing_screen out
     * of the variable name. The string passed in leads the value instead of following a prefix.
     */
    class LandingScreen(private val eventName: String) : FirebaseScreen("${eventName}_landing_screen") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes eventName alone, and the suffix is added again on reconstruction.
            out.writeString(eventName)
        }

        /**
         * The companion makes CREATOR static on LandingScreen. Without it, Parcel could not
         * rebuild this class.
         */
        companion object {
            @JvmField
            val CREATOR: Creator<LandingScreen> = object : Creator<LandingScreen> {
                override fun createFromParcel(parcel: Parcel): LandingScreen {
                    // Recreates the screen from the stored eventName. The !! rejects a null string
                    // read here.
                    return LandingScreen(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<LandingScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reports "launch_in_store_mode".
     */
    object LaunchInStoreMode : FirebaseScreen("launch_in_store_mode") {
        @JvmField
        val CREATOR: Creator<LaunchInStoreMode> = object : Creator<LaunchInStoreMode> {
            override fun createFromParcel(parcel: Parcel): LaunchInStoreMode {
                parcel.readInt()
                return LaunchInStoreMode
            }

            override fun newArray(size: Int): Array<LaunchInStoreMode?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Reports "launch_notifications_permissions".
     */
    object LaunchNotificationsPermissions : FirebaseScreen("launch_notifications_permissions") {
        @JvmField
        val CREATOR: Creator<LaunchNotificationsPermissions> =
            object : Creator<LaunchNotificationsPermissions> {
                override fun createFromParcel(parcel: Parcel): LaunchNotificationsPermissions {
                    parcel.readInt()
                    return LaunchNotificationsPermissions
                }

                override fun newArray(size: Int): Array<LaunchNotificationsPermissions?> {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }


 /**
  * Each screen carries a fixed name string, except ProductDetail and SolvaTro, which
  * build theirs from a line number. Singleton screens restore to the same instance after
  * parcelling, so they can be compared by identity.
  */

    object MarketingPage : FirebaseScreen("delivery_pass") {
        /**
         * Reports "delivery_pass". CREATOR is an instance of the nested MarketingPageCreator
         * class, made once when MarketingPage is first initialized.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingPage> = MarketingPageCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * An ordinary nested class rather than an object. Only the instance stored in CREATOR is
         * used, and it always returns the MarketingPage singleton.
         */
        class MarketingPageCreator : Parcelable.Creator<MarketingPage> {
            override fun createFromParcel(parcel: Parcel): MarketingPage {
                // Consumes the int marker so the read position matches the write.
                parcel.readInt()
                return MarketingPage
            }

            override fun newArray(size: Int): Array<MarketingPage?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "max_xmas_slots_exceeded_sheet".
     */
    object MaxChristmasSlotsExceededSheet : FirebaseScreen("max_xmas_slots_exceeded_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<MaxChristmasSlotsExceededSheet> = MaxChristmasSlotsExceededSheetCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MaxChristmasSlotsExceededSheetCreator : Parcelable.Creator<MaxChristmasSlotsExceededSheet> {
            override fun createFromParcel(parcel: Parcel): MaxChristmasSlotsExceededSheet {
                parcel.readInt()
                return MaxChristmasSlotsExceededSheet
            }

            override fun newArray(size: Int): Array<MaxChristmasSlotsExceededSheet?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "meal_deals". ZendaZaLandingPage below reports this string with "_landing_page"
     * appended.
     */
    object TorroZa : FirebaseScreen("meal_deals") {
        @JvmField
        val CREATOR: Parcelable.Creator<TorroZa> = TorroZaCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class TorroZaCreator : Parcelable.Creator<TorroZa> {
            override fun createFromParcel(parcel: Parcel): TorroZa {
                parcel.readInt()
                return TorroZa
            }

            override fun newArray(size: Int): Array<TorroZa?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "meal_deals_landing_page".
     */
    object ZendaZaLandingPage : FirebaseScreen("meal_deals_landing_page") {
        @JvmField
        val CREATOR: Parcelable.Creator<ZendaZaLandingPage> = ZendaZaLandingPageCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ZendaZaLandingPageCreator : Parcelable.Creator<ZendaZaLandingPage> {
            override fun createFromParcel(parcel: Parcel): ZendaZaLandingPage {
                parcel.readInt()
                return ZendaZaLandingPage
            }

            override fun newArray(size: Int): Array<ZendaZaLandingPage?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "multi_search".
     */
    object MultiSearch : FirebaseScreen("multi_search") {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiSearch> = MultiSearchCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MultiSearchCreator : Parcelable.Creator<MultiSearch> {
            override fun createFromParcel(parcel: Parcel): MultiSearch {
                parcel.readInt()
                return MultiSearch
            }

            override fun newArray(size: Int): Array<MultiSearch?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "my_orders".
     */
    object MyOrders : FirebaseScreen("my_orders") {
        @JvmField
        val CREATOR: Parcelable.Creator<MyOrders> = MyOrdersCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MyOrdersCreator : Parcelable.Creator<MyOrders> {
            override fun createFromParcel(parcel: Parcel): MyOrders {
                parcel.readInt()
                return MyOrders
            }

            override fun newArray(size: Int): Array<MyOrders?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "new_user_onboarding_JL_rewards". The string keeps the uppercase letters, and string
     * comparison is case-sensitive.
     */
    object NewUserOnboardingJLRewards : FirebaseScreen("new_user_onboarding_JL_rewards") {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserOnboardingJLRewards> = NewUserOnboardingJLRewardsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class NewUserOnboardingJLRewardsCreator : Parcelable.Creator<NewUserOnboardingJLRewards> {
            override fun createFromParcel(parcel: Parcel): NewUserOnboardingJLRewards {
                parcel.readInt()
                return NewUserOnboardingJLRewards
            }

            override fun newArray(size: Int): Array<NewUserOnboardingJLRewards?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "add_note_for_shopper".
     */
    object Note : FirebaseScreen("add_note_for_shopper") {
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = NoteCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class NoteCreator : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                parcel.readInt()
                return Note
            }

            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "offers".
     */
    object Offers : FirebaseScreen("offers") {
        @JvmField
        val CREATOR: Parcelable.Creator<Offers> = OffersCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OffersCreator : Parcelable.Creator<Offers> {
            override fun createFromParcel(parcel: Parcel): Offers {
                parcel.readInt()
                return Offers
            }

            override fun newArray(size: Int): Array<Offers?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "native_order_confirmation".
     */
    object OrderConfirmation : FirebaseScreen("native_order_confirmation") {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderConfirmation> = OrderConfirmationCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OrderConfirmationCreator : Parcelable.Creator<OrderConfirmation> {
            override fun createFromParcel(parcel: Parcel): OrderConfirmation {
                parcel.readInt()
                return OrderConfirmation
            }
            override fun newArray(size: Int): Array<OrderConfirmation?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "order_details".
     */
    object OrderDetails : FirebaseScreen("order_details") {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = OrderDetailsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OrderDetailsCreator : Parcelable.Creator<OrderDetails> {
            override fun createFromParcel(parcel: Parcel): OrderDetails {
                parcel.readInt()
                return OrderDetails
            }

            override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "order_kebab_menu_sheet", the order-level counterpart of BookedSlotOptions' kebab
     * sheet.
     */
    object OrderOptions : FirebaseScreen("order_kebab_menu_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderOptions> = OrderOptionsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OrderOptionsCreator : Parcelable.Creator<OrderOptions> {
            override fun createFromParcel(parcel: Parcel): OrderOptions {
                parcel.readInt()
                return OrderOptions
            }

            override fun newArray(size: Int): Array<OrderOptions?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "payment_failed_non_sspr_sheet".
     */
    object PaymentFailedCallCustomerCareSheet : FirebaseScreen("payment_failed_non_sspr_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFailedCallCustomerCareSheet> = PaymentFailedCallCustomerCareSheetCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class PaymentFailedCallCustomerCareSheetCreator : Parcelable.Creator<PaymentFailedCallCustomerCareSheet> {
            override fun createFromParcel(parcel: Parcel): PaymentFailedCallCustomerCareSheet {
                parcel.readInt()
                return PaymentFailedCallCustomerCareSheet
            }

            override fun newArray(size: Int): Array<PaymentFailedCallCustomerCareSheet?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "payment_failed_sspr_sheet". It differs from the previous sheet only by the missing
     * "non_".
     */
    object PaymentFailedSelfServePaymentResolutionSheet : FirebaseScreen("payment_failed_sspr_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFailedSelfServePaymentResolutionSheet> = PaymentFailedSelfServePaymentResolutionSheetCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class PaymentFailedSelfServePaymentResolutionSheetCreator : Parcelable.Creator<PaymentFailedSelfServePaymentResolutionSheet> {
            override fun createFromParcel(parcel: Parcel): PaymentFailedSelfServePaymentResolutionSheet {
                parcel.readInt()
                return PaymentFailedSelfServePaymentResolutionSheet
            }

            override fun newArray(size: Int): Array<PaymentFailedSelfServePaymentResolutionSheet?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "personalise_message".
     */
    object PersonaliseMessage : FirebaseScreen("personalise_message") {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonaliseMessage> = PersonaliseMessageCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class PersonaliseMessageCreator : Parcelable.Creator<PersonaliseMessage> {
            override fun createFromParcel(parcel: Parcel): PersonaliseMessage {
                parcel.readInt()
                return PersonaliseMessage
            }

            override fun newArray(size: Int): Array<PersonaliseMessage?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "delivery_pass_pre_contract".
     */
    object EvvaVia : FirebaseScreen("delivery_pass_pre_contract") {
        @JvmField
        val CREATOR: Parcelable.Creator<EvvaVia> = EvvaViaCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class EvvaViaCreator : Parcelable.Creator<EvvaVia> {
            override fun createFromParcel(parcel: Parcel): EvvaVia {
                parcel.readInt()
                return EvvaVia
            }

            override fun newArray(size: Int): Array<EvvaVia?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "product_attributes_sheet" as a fixed name, unlike the product screens below, which
     * embed a lineNumber.
     */
    object ProductAttributes : FirebaseScreen("product_attributes_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAttributes> = ProductAttributesCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ProductAttributesCreator : Parcelable.Creator<ProductAttributes> {
            override fun createFromParcel(parcel: Parcel): ProductAttributes {
                parcel.readInt()
                return ProductAttributes
            }

            override fun newArray(size: Int): Array<ProductAttributes?> = arrayOfNulls(size)
        }
    }

    /**
     * ProductDetail("123") reports "product_detail_123". Each construction is a distinct object
     * with identity equality, so compare value when checking which product a screen refers to.
     */
    class ProductDetail(private val lineNumber: String) : FirebaseScreen("product_detail_$lineNumber") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductDetail> = ProductDetailCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Only lineNumber is parcelled, and value is derived again when the object is rebuilt.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(lineNumber)
        }

        class ProductDetailCreator : Parcelable.Creator<ProductDetail> {
            override fun createFromParcel(parcel: Parcel): ProductDetail {
                // Reads the one string and reconstructs. A null read fails at !! with
                // NullPointerException.
                return ProductDetail(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "product_disclaimer_" followed by lineNumber, and parcels exactly like
     * ProductDetail.
     */
    class SolvaTro(private val lineNumber: String) : FirebaseScreen("product_disclaimer_$lineNumber") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SolvaTro> = SolvaTroCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(lineNumber)
        }

        class SolvaTroCreator : Parcelable.Creator<SolvaTro> {
            override fun createFromParcel(parcel: Parcel): SolvaTro {
                return SolvaTro(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SolvaTro?> = arrayOfNulls(size)
        }
    }




    /**
     * value is passed by name, so this call goes to the primary constructor and extra stays null.
     * ProductInfo("7") reports "product_info_7".
     */
    class ProductInfo(private val lineNumber: String) : FirebaseScreen(
        value = "product_info_$lineNumber"
    ) {

        /**
         * Writes the single lineNumber string that CREATOR reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(lineNumber)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(parcel: Parcel): ProductInfo {
                // Constructs a fresh ProductInfo, so value is rebuilt from the restored
                // lineNumber.
                return ProductInfo(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "product_ingredients_" plus lineNumber, using the same named-companion creator as
     * ProductInfo.
     */
    class ProductIngredients(private val lineNumber: String) : FirebaseScreen(
        value = "product_ingredients_$lineNumber"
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

    /**
     * Reports "product_nutrients_" plus lineNumber. ProductNutrition further down reports a fixed
     * "nutrition" and keeps the product in extra.
     */
    class ProductNutrients(private val lineNumber: String) : FirebaseScreen(
        value = "product_nutrients_$lineNumber"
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

    /**
     * Reports "product_reviews_" plus lineNumber.
     */
    class ProductReviews(private val lineNumber: String) : FirebaseScreen(
        value = "product_reviews_$lineNumber"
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

    /**
     * Reports "product_image_zoom_sheet".
     */
    object ProductImageZoom : FirebaseScreen("product_image_zoom_sheet") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        /**
         * The suppression is needed because no Kotlin code names CREATOR. Parcel reaches the field
         * by name at run time.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductImageZoom> = object : Parcelable.Creator<ProductImageZoom> {
            override fun createFromParcel(parcel: Parcel): ProductImageZoom {
                parcel.readInt()
                return ProductImageZoom
            }

            // The out-projected return type still satisfies Parcelable.Creator, and the array
            // holds only nulls.
            override fun newArray(size: Int): Array<out ProductImageZoom?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports "product_list_sort_by_sheet". The separate Sort screen reports plain "sort".
     */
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
     * Reports "share_product_sheet".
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

    /**
     * Reports "promotion".
     */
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

    /**
     * Reports "recipes_all_categories".
     */
    object RecipeAllCategories : FirebaseScreen("recipes_all_categories") {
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
     * RecipeCategory("9") reports "recipes_category_9", with plural "recipes" in the prefix.
     */
    class RecipeCategory(private val categoryId: String) : FirebaseScreen(
        value = "recipes_category_$categoryId"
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
     * Reports "recipes_sub_category_" plus categoryId. The prefix differs from RecipeCategory's,
     * so the two never produce the same string for the same id.
     */
    class RecipeSubCategory(private val categoryId: String) : FirebaseScreen(
        value = "recipes_sub_category_$categoryId"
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
     * Reports "recipe_details_" plus recipeId, with singular "recipe", unlike the category
     * screens.
     */
    class RecipeDetails(private val recipeId: String) : FirebaseScreen(
        value = "recipe_details_$recipeId"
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
     * Reports "recipe_ingredients_conflicts_" plus recipeId. That prefix is 29 characters, leaving
     * 71 characters of recipeId in truncatedValue.
     */
    class RecipeIngredientsConflicts(private val recipeId: String) : FirebaseScreen(
        value = "recipe_ingredients_conflicts_$recipeId"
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

    /**
     * Reports "recipes_hub".
     */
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

    /**
     * Reports "recipe_ingredients" with no id. The per-recipe conflict screen above adds the id.
     */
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

    /**
     * Reports "recipes_search".
     */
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
     * Reports "add_all_items_to_trolley_sheet".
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

    /**
     * Reports "registration_account_details".
     */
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
     * Reports "leave_create_account_journey_sheet".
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


// Screens tracked in Firebase analytics. Each singleton passes its fixed screen name
// to the base class and is parcelled as a single marker value.

    @Parcelize
    data object Unrecognised : FirebaseScreen(
        screenName = "unrecognised"
    )

    @Parcelize
    object Splash : FirebaseScreen(
        screenName = "splash"
    )

    @Parcelize
    object Vouchers : FirebaseScreen(
        screenName = "vouchers_and_offers"
    )

    /**
     * As a data object, toString prints "AppLanding", and equals holds for any AppLanding, even
     * one made by reflection.
     */
    @Parcelize
    data object AppLanding : FirebaseScreen(
        screenName = "app_landing"
    )

    @Parcelize
    data object AppLandingTryBackInAMinute : FirebaseScreen(
        screenName = "app_landing_try_back_in_a_min"
    )

    @Parcelize
    data object AccountDeactivation : FirebaseScreen(
        screenName = "account_deactivation"
    )

    @Parcelize
    data object AccountClosure : FirebaseScreen(
        screenName = "account_closure"
    )

    @Parcelize
    data object AccountClosureConfirmation : FirebaseScreen(
        screenName = "account_closure_confirmation"
    )

    @Parcelize
    data object AccountClosureDialog : FirebaseScreen(
        screenName = "account_closure_dialog"
    )

    @Parcelize
    data object AccountClosureError : FirebaseScreen(
        screenName = "account_closure_error"
    )

    @Parcelize
    object SoftwareAcknowledgments : FirebaseScreen(
        screenName = "software_acknowledgements"
    )

    @Parcelize
    object TermsAndConditions : FirebaseScreen(
        screenName = "terms_and_conditions"
    )

    @Parcelize
    data object PrivacyPolicy : FirebaseScreen(
        screenName = "privacy_policy"
    )

    /**
     * The extra is fixed, the same "pause" as the screen name. Because parcelling returns this
     * singleton, the stored extra survives unchanged.
     */
    @Parcelize
    data object Pause : FirebaseScreen(
        screenName = "pause",
        extra = "pause"
    )

    @Parcelize
    data object PauseCancelConfirmation : FirebaseScreen(
        screenName = "pause_cancel_confirmation_sheet"
    )

    @Parcelize
    data object PauseConfirmation : FirebaseScreen(
        screenName = "pause_confirmation_sheet"
    )

    @Parcelize
    object Trolley : FirebaseScreen(
        screenName = "trolley"
    )

    @Parcelize
    data object Login : FirebaseScreen(
        screenName = "login"
    )

    @Parcelize
    data object CustomerLoginError : FirebaseScreen(
        screenName = "customer_login_error"
    )

    @Parcelize
    data object StoreAccountLoginError : FirebaseScreen(
        screenName = "store_card_login_error"
    )

    /**
     * The slash is part of the reported string, and nothing here escapes or splits it.
     */
    @Parcelize
    data object LoginMessageSheet : FirebaseScreen(
        screenName = "login/message_sheet"
    )

    /**
     * The trailing slash is part of the value passed to the base class.
     */
    @Parcelize
    data object DeleteAddress : FirebaseScreen(
        screenName = "delete_address/"
    )

    @Parcelize
    data object LargeItemsModal : FirebaseScreen(
        screenName = "large_items"
    )

    @Parcelize
    data object ExpressLargeItemsModal : FirebaseScreen(
        screenName = "express_large_items"
    )

    @Parcelize
    data object Recipes : FirebaseScreen(
        screenName = "recipes"
    )

    /**
     * Reports "favourites", the same string as Favourites and Favorite.
     */
    @Parcelize
    data object FavouriteRecipes : FirebaseScreen(
        screenName = "favourites"
    )

    /**
     * Also reports "favourites". Telling this screen apart from FavouriteRecipes needs the object,
     * not the string.
     */
    @Parcelize
    data object Favorite : FirebaseScreen(
        screenName = "favourites"
    )

    @Parcelize
    data object FeedbackThankYou : FirebaseScreen(
        screenName = "feedback_thank_you"
    )

    @Parcelize
    data object CorporateFeedback : FirebaseScreen(
        screenName = "corporate_feedback"
    )

    @Parcelize
    data object NonPerishableBookedWarning : FirebaseScreen(
        screenName = "non-perishable_booked_warning"
    )

    /**
     * One of the two singletons with a fixed extra, here "dept", while value stays "search".
     */
    @Parcelize
    object Search : FirebaseScreen(
        screenName = "search",
        extra = "dept"
    )

    /**
     * Single-line form of the same data object pattern, with extra left null.
     */
    @Parcelize
    data object SettingsAndSupport : FirebaseScreen(screenName = "settings_and_support")

    @Parcelize
    data object SettingsAndSupportAccessibility : FirebaseScreen(screenName = "accessibility_settings")

    @Parcelize
    data object Settings : FirebaseScreen(
        screenName = "settings"
    )

    @Parcelize
    data object MyCommunications : FirebaseScreen(screenName = "my_communications")

    @Parcelize
    data object UnsubscribeEmail : FirebaseScreen(screenName = "unsubscribe_email")

    @Parcelize
    data object UnsubscribeEmailSuccessful : FirebaseScreen(screenName = "unsubscribe_email_successful")

    @Parcelize
    class UnsubscribeEmailFailure(private val errorReason: String) : FirebaseScreen(
        screenName = "unsubscribe_email_failure",
        extra = errorReason
    )

    @Parcelize
    data object UnsubscribeSMS : FirebaseScreen(screenName = "unsubscribe_sms")

    @Parcelize
    data object UnsubscribeSMSFailure : FirebaseScreen(screenName = "unsubscribe_sms/failure")

    @Parcelize
    data object ShareApp : FirebaseScreen(screenName = "share_app")

    @Parcelize
    data object MultiProductDetail : FirebaseScreen(
        screenName = "multi_product_detail"
    )

    /**
     * Every instance reports "nutrition" whatever productName is, and the product appears only in
     * extra. So two ProductNutrition screens share the same value and truncatedValue.
     */
    @Parcelize
    class ProductNutrition(private val productName: String) : FirebaseScreen(
        screenName = "nutrition",
        extra = productName
    )

    @Parcelize
    data object SignOutWarning : FirebaseScreen(screenName = "sign_out_warning")

    @Parcelize
    data object TimeSlot : FirebaseScreen(
        screenName = "time_slot"
    )

    @Parcelize
    data object TimeSlotSlotUsed : FirebaseScreen(
        screenName = "time_slot_slot_used"
    )

    @Parcelize
    data object TimeSlotSaveError : FirebaseScreen(
        screenName = "time_slot_save_error"
    )

    @Parcelize
    data object PaymentOptions : FirebaseScreen(
        screenName = "payment_options"
    )

    @Parcelize
    data object RemoveCard : FirebaseScreen(
        screenName = "remove_card"
    )

    @Parcelize
    data object RemoveCardError : FirebaseScreen(
        screenName = "remove_card_error"
    )

    @Parcelize
    data object RemoveCardCPTerms : FirebaseScreen(
        screenName = "remove_card_cp_terms"
    )

    /**
     * Reports a fixed "cp_detail", with productId carried in extra and restored through the
     * constructor when parcelled.
     */
    @Parcelize
    class CpDetail(private val productId: String) : FirebaseScreen(
        screenName = "cp_detail",
        extra = productId
    )

    /**
     * Reports "sort". SortBarcodeScanner below has its own string.
     */
    @Parcelize
    object Sort : FirebaseScreen(
        screenName = "sort"
    )

    @Parcelize
    data object PaymentMethod : FirebaseScreen(
        screenName = "payment_method"
    )

    @Parcelize
    data object SortBarcodeScanner : FirebaseScreen(screenName = "sort_barcode_scanner")

    @Parcelize
    data object Payment : FirebaseScreen(
        screenName = "payment"
    )

    @Parcelize
    data object CheckoutInitiatePayment : FirebaseScreen(
        screenName = "initiate_payment"
    )

    @Parcelize
    data object CheckoutPaymentFailed : FirebaseScreen(
        screenName = "checkout_payment_failed"
    )

    @Parcelize
    object SlotBookingConfirmation : FirebaseScreen(
        screenName = "slot_booking_confirmation_sheet"
    )

    @Parcelize
    data object BookingError : FirebaseScreen(
        screenName = "booking_error"
    )

    @Parcelize
    object VoucherDetails : FirebaseScreen(
        screenName = "voucher_details"
    )

    @Parcelize
    object SimilarProducts : FirebaseScreen(
        screenName = "alternative_products"
    )

    @Parcelize
    object XmasDeliveryBookedWarningSheet : FirebaseScreen(
        screenName = "xmas_delivery_booked_warning_sheet"
    )

    @Parcelize
    object XmasCollectionBookedWarningSheet : FirebaseScreen(
        screenName = "xmas_collection_booked_warning_sheet"
    )

    @Parcelize
    data object XmasSlotBanner : FirebaseScreen(
        screenName = "xmas_slot_banner"
    )

    @Parcelize
    data object XmasSlotBannerSelection : FirebaseScreen(
        screenName = "xmas_slot_banner_selection"
    )

    @Parcelize
    data object XmasContinueToPayment : FirebaseScreen(
        screenName = "xmas_continue_to_payment"
    )

    @Parcelize
    data object XmasHelpMessageSheet : FirebaseScreen(
        screenName = "xmas_help_message_sheet"
    )

    @Parcelize
    object VoucherFaqsSheet : FirebaseScreen(
        screenName = "voucher_faqs_sheet"
    )

    @Parcelize
    object VoucherDetailsSheet : FirebaseScreen(
        screenName = "voucher_detail_sheet"
    )

    @Parcelize
    data object IntroductoryOffersAcceptance : FirebaseScreen(
        screenName = "introductory_offers_and_account_tools_acceptance"
    )

    @Parcelize
    class OnboardingAdoptiveInstallerDialog(
        private val errorReason: String,
        private val destination: String
    ) : FirebaseScreen(
        screenName = "adoptive_installer_dialog",
        extra = "$errorReason,$destination"
    )

    /**
     * Single-line plain object, with extra null.
     */
    @Parcelize
    object FamilySharingAvailabilityNotification : FirebaseScreen(screenName = "family_sharing_availability_notification")

    @Parcelize
    object OnBoardingStep1 : FirebaseScreen(
        screenName = "onboarding_step1"
    )

    @Parcelize
    object OnBoardingStep2 : FirebaseScreen(
        screenName = "onboarding_step2"
    )

    @Parcelize
    object OnBoardingStep3 : FirebaseScreen(
        screenName = "onboarding_step3"
    )

    @Parcelize
    object OnBoardingPlatform : FirebaseScreen(
        screenName = "onboarding_table_booking_platform"
    )

    @Parcelize
    object OnBoardingSkipOnboarding : FirebaseScreen(
        screenName = "onboarding_skip"
    )

    @Parcelize
    object OnBoardingGettingStarted : FirebaseScreen(
        screenName = "onboarding_getting_started"
    )

    @Parcelize
    object CreateAnAccount : FirebaseScreen(
        screenName = "create_an_account"
    )

    @Parcelize
    object VouchersOnboardingIntro : FirebaseScreen(
        screenName = "pay_with_and_save_offers"
    )

    @Parcelize
    object VouchersOnboardingPoints : FirebaseScreen(
        screenName = "introducing_shopco_points"
    )

    @Parcelize
    object VouchersOnboardingImportStoreCard : FirebaseScreen(
        screenName = "add_store_account_onboarding"
    )

    @Parcelize
    object VouchersOnboardingImportStoreAccountSuccessful : FirebaseScreen(
        screenName = "successful_store_account_onboarding"
    )

    @Parcelize
    object VouchersOnboardingImportStoreAccountFailure : FirebaseScreen(
        screenName = "unsuccessful_store_account_onboarding"
    )

    @Parcelize
    object VouchersOnboardingSimplyScan : FirebaseScreen(screenName = "simply_scan")

    /**
     * The trailing comma after screenName is allowed by Kotlin and changes nothing.
     */
    @Parcelize
    data object RedemptionFlowVoucherConfirmSelection : FirebaseScreen(
        screenName = "redemption_sheet_confirm",
    )

    @Parcelize
    data object RedemptionFlowVoucherErrorMessage : FirebaseScreen(
        screenName = "redemption_sheet_error",
    )

    @Parcelize
    data object PauseUnpauseConfirmation : FirebaseScreen(
        screenName = "unpause_confirmation_sheet"
    )

    @Parcelize
    object ReviewsRouterOnboarding : FirebaseScreen(screenName = "reviews_router_onboarding_landing_screen")

    @Parcelize
    object AppUpdateFailed : FirebaseScreen(
        screenName = "app_version_failed_prompt"
    )

    @Parcelize
    object VerifyAccountConfirmation : FirebaseScreen(screenName = "my_shopco_account_verification")

    @Parcelize
    object VerifyAccountFailure : FirebaseScreen(screenName = "my_shopco_account_unsuccessful_verification")

    @Parcelize
    data object ProgressBuildingBottomSheet : FirebaseScreen(
        screenName = "wtr_rewards_progress_building_bottom_sheet"
    )

    @Parcelize
    data object RewardsLevelAsALinkBottomSheet : FirebaseScreen(
        screenName = "wtr_rewards_level_is_a_link_bottom_sheet"
    )

    /**
     * Reports "new_user_onboarding_wtr_rewards", one of the rewards screens sharing the
     * "wtr_rewards" wording.
     */
    @Parcelize
    object DrateVelOnboarding : FirebaseScreen(
        screenName = "new_user_onboarding_wtr_rewards",
    )

    @Parcelize
    object DrateVelBottomSheet : FirebaseScreen(
        screenName = "wtr_rewards_bottom_sheet",
    )

    @Parcelize
    object DrateVelHowItWorks : FirebaseScreen(
        screenName = "my_shopco_rewards_how_it_works",
    )

    /**
     * Reports "location_permissions_prompt". The denied variant that follows appends "_denied".
     */
    @Parcelize
    data object LocationPermissionPrompt : FirebaseScreen(
        screenName = "location_permissions_prompt"
    )
    @Parcelize
    data object LocationPermissionDenied : FirebaseScreen(
        screenName = "location_permissions_prompt_denied"
    )

    @Parcelize
    data object NotificationPermissionPrompt : FirebaseScreen(
        screenName = "notification_permissions_prompt"
    )

    /**
     * The reported string begins with a digit, and nothing here checks or changes the format of
     * screen names.
     */
    @Parcelize
    object WinePromotion : FirebaseScreen(
        screenName = "25_off_wine_terms_sheet"
    )

    // Screens that callers name but no piece declared.
    @Parcelize
    data object ChristmasHub : FirebaseScreen(screenName = "christmas_hub")

    /**
     * Each of these one-line data objects reports its given string with no extra, and parcels back
     * to itself.
     */
    @Parcelize
    data object SearchResults : FirebaseScreen(screenName = "search_results")

    @Parcelize
    data object SearchAutoSuggest : FirebaseScreen(screenName = "search_auto_suggest")

    /**
     * Reports "sytelor", while SyteLorConflicts below uses underscores in "syte_lor_conflicts".
     */
    @Parcelize
    data object SyteLor : FirebaseScreen(screenName = "sytelor")

    @Parcelize
    data object SelectTitleSheet : FirebaseScreen(screenName = "select_title_sheet")

    @Parcelize
    data object SelectCountrySheet : FirebaseScreen(screenName = "select_country_sheet")

    @Parcelize
    data object RegistrationUserDetails : FirebaseScreen(screenName = "registration_user_details")

    @Parcelize
    data object ManagePaymentCard : FirebaseScreen(screenName = "manage_payment_card")

    @Parcelize
    data object LoyaltyHubWithVouchers : FirebaseScreen(screenName = "loyalty_hub_with_vouchers")

    @Parcelize
    data object LoyaltyHubAlratoTab : FirebaseScreen(screenName = "loyalty_hub_alrato_tab")

    @Parcelize
    data object SyteLorConflicts : FirebaseScreen(screenName = "syte_lor_conflicts")

    /**
     * Reports "sign_in". It is separate from Login, which reports "login".
     */
    @Parcelize
    data object SignIn : FirebaseScreen(screenName = "sign_in")

    @Parcelize
    data object ShoppingList : FirebaseScreen(screenName = "shopping_list")

    @Parcelize
    data object SearchUserAddress : FirebaseScreen(screenName = "search_user_address")

    @Parcelize
    data object ManagePrivacySettings : FirebaseScreen(screenName = "manage_privacy_settings")

    @Parcelize
    data object LoyaltyHubAlratoTabError : FirebaseScreen(screenName = "loyalty_hub_alrato_tab_error")

    @Parcelize
    data object LoyaltyCardSuccessOnboarding : FirebaseScreen(screenName = "loyalty_card_success_onboarding")

    @Parcelize
    data object LoyaltyCardSuccess : FirebaseScreen(screenName = "loyalty_card_success")

    @Parcelize
    data object LoyaltyCardLinkOrJoin : FirebaseScreen(screenName = "loyalty_card_link_or_join")

    @Parcelize
    data object LoyaltyCardJoin : FirebaseScreen(screenName = "loyalty_card_join")

    @Parcelize
    data object LoyaltyCard : FirebaseScreen(screenName = "loyalty_card")

    @Parcelize
    data object LaunchSignIn : FirebaseScreen(screenName = "launch_sign_in")

    /**
     * Reports "dalra_ra".
     */
    @Parcelize
    data object DalraRa : FirebaseScreen(screenName = "dalra_ra")

    @Parcelize
    data object CloseAccount : FirebaseScreen(screenName = "close_account")

    @Parcelize
    data object SelfServePaymentResolutionConfirmation : FirebaseScreen(screenName = "self_serve_payment_resolution_confirmation")

    @Parcelize
    data object SelectAddressSheet : FirebaseScreen(screenName = "select_address_sheet")

    @Parcelize
    data object SearchUserAddressSetResults : FirebaseScreen(screenName = "search_user_address_set_results")

    /**
     * Reports "manage_quane_tix".
     */
    @Parcelize
    data object ManageQuaneTix : FirebaseScreen(screenName = "manage_quane_tix")

    @Parcelize
    data object Maintenance : FirebaseScreen(screenName = "maintenance")

    @Parcelize
    data object LoyaltyHubBrimeRixTab : FirebaseScreen(screenName = "loyalty_hub_brime_rix_tab")

    @Parcelize
    data object LoyaltyCardLink : FirebaseScreen(screenName = "loyalty_card_link")

    // Callers read the shared value through `instance`.
    @Parcelize
    class ResetPassword : FirebaseScreen(screenName = "reset_password") {
        /**
         * instance is built once, when the companion is first loaded. ResetPassword is a class
         * without an equals override, so a ResetPassword() made elsewhere, or one rebuilt from a
         * parcel through the empty constructor, is a different object that is not == to instance.
         */
        companion object {
            val instance = ResetPassword()
        }
    }

    // Callers read the shared value through `instance`.
    @Parcelize
    class ResetPasswordFailed : FirebaseScreen(screenName = "reset_password_failed") {
        /**
         * Same shared-instance pattern as ResetPassword, for "reset_password_failed". Compare by
         * value if copies may come from a parcel.
         */
        companion object {
            val instance = ResetPasswordFailed()
        }
    }

    // Callers read the shared value through `instance`.
    @Parcelize
    class ResetPasswordSuccess : FirebaseScreen(screenName = "reset_password_success") {
        /**
         * Holds one ResetPasswordSuccess for reuse. Other constructions remain separate objects.
         */
        companion object {
            val instance = ResetPasswordSuccess()
        }
    }

    // Callers read the shared value through `instance`.
    @Parcelize
    class CaldeTiaShoppingList : FirebaseScreen(screenName = "calde_tia_shopping_list") {
        /**
         * Shared CaldeTiaShoppingList reporting "calde_tia_shopping_list". Only identity links a
         * screen to this instance.
         */
        companion object {
            val instance = CaldeTiaShoppingList()
        }
    }
}
