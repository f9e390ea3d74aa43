package com.alrato.analytics.firebase.models

import android.os.Parcel
import android.os.Parcelable

// Each nested screen is parcelable and carries its own CREATOR.
sealed class FirebaseScreen(val name: String) : Parcelable {
    /**
     * Every object below follows the same parcel layout: one placeholder int is written, and the
     * matching CREATOR reads it back and returns the singleton itself.
     */
    object Checkout : FirebaseScreen("checkout") {

        /**
         * flags are ignored, so the same single int is written whatever the context.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value is never checked on read. Only the four bytes it takes matter, so this
            // write and the readInt in createFromParcel must change together.
            parcel.writeInt(1)
        }

        /**
         * No file descriptors are written, so 0 is the only value needed.
         */
        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = object : Parcelable.Creator<Checkout> {
            override fun createFromParcel(parcel: Parcel): Checkout {
                // This read consumes the placeholder int, which keeps the parcel position aligned
                // for whatever is read after this screen. Dropping the read but keeping the write,
                // or the reverse, shifts every later field by four bytes.
                parcel.readInt()
                // Returning the object itself keeps one instance per process. Reference comparison
                // and `when` branches on the sealed type still match after a round trip.
                return Checkout
            }

            // This only sizes the array. The slots stay null until the caller fills them.
            override fun newArray(size: Int): Array<Checkout?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This uses the same placeholder-int layout as Checkout. A change to this writeToParcel must
     * be matched in this CREATOR.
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
                // The discarded read still has to happen to keep the parcel position in step with
                // writeToParcel.
                parcel.readInt()
                return ChooseSlotType
            }

            override fun newArray(size: Int): Array<ChooseSlotType?> {
                return arrayOfNulls(size)
            }
        }
    }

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

    object ClickCollectBranchSuggestions : FirebaseScreen("click_collect_suggestions") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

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
     * The name is built from promptName, so "rate_app" gives "prompt_rate_app_bottom_sheet". This
     * is a class, not an object, so each instance is distinct. No equals override is declared
     * here, so two prompts with the same promptName are not equal.
     */
    class PrideTro(private val promptName: String) : FirebaseScreen("prompt_${promptName}_bottom_sheet") {

        /**
         * Only promptName is written. The constructor rebuilds name from it on read, so name can
         * never disagree with promptName after a round trip.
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
                        // promptName is a non-null String, so writeToParcel never writes null
                        // here. The !! throws NullPointerException only if the parcel was written
                        // differently or is read from the wrong position.
                        return PrideTro(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<PrideTro?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * This uses the placeholder-int layout. The writeInt and readInt must stay paired, or
     * following data in the same parcel is read from the wrong offset.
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
                // The returned value is the shared object, so the int read just before it carries
                // no data.
                override fun createFromParcel(parcel: Parcel): DeliveryPickSlot {
                    parcel.readInt()
                    return DeliveryPickSlot
                }

                override fun newArray(size: Int): Array<DeliveryPickSlot?> {
                    return arrayOfNulls(size)
                }
            }
    }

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
     * Nothing in the bytes written by any writeToParcel here identifies which screen was written.
     * The reader must already know which CREATOR to use, because the placeholder int is the same
     * for every object.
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
}
