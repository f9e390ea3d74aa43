package com.alrato.analytics.firebase.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Unparcelling finds the creator through the concrete class, not through FirebaseScreen, so every
 * subclass needs its own CREATOR. Every subclass except LandingScreen passes a fixed snake_case
 * analyticsName.
 */
sealed class FirebaseScreen(
    open val analyticsName: String
) : Parcelable {

    object Favourites : FirebaseScreen("favourites") {
        @JvmField
        val CREATOR: Creator<Favourites> = object : Creator<Favourites> {
            override fun createFromParcel(parcel: Parcel): Favourites {
                // The value is thrown away, but it still has to be read so the parcel position
                // matches what writeToParcel wrote. Skipping this read would shift everything read
                // from the parcel after this screen.
                parcel.readInt()
                // The existing singleton is returned instead of a new instance, so identity checks
                // and when branches still match after the screen crosses a parcel.
                return Favourites
            }

            override fun newArray(size: Int): Array<Favourites?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The number carries no data. It is written only so that the readInt in
            // createFromParcel has something to consume. Dropping it means dropping that read too,
            // or the parcel goes out of step.
            out.writeInt(1)
        }
    }

    /**
     * This uses the same parcel layout as Favourites: one int is written, that int is read back,
     * and the singleton is returned. Each object below follows the same pattern, so a change to
     * one layout has to be made in both its write and its read.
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
     * The CREATOR is split over two lines, but it behaves the same as the other singleton
     * creators.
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
     * The analyticsName here is derived from eventName. For example, "offers" gives
     * "offers_landing_screen". Only eventName is parcelled, so the suffix rule must stay the same
     * for a round trip to give back the same analyticsName.
     */
    class LandingScreen(private val eventName: String) : FirebaseScreen("${eventName}_landing_screen") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This must stay the only value read back in createFromParcel. Adding a field means
            // adding a matching read in the same position and order there.
            out.writeString(eventName)
        }

        companion object {
            /**
             * The same lookup applies to this class, so the companion field has to be a static
             * CREATOR on LandingScreen itself.
             */
            @JvmField
            val CREATOR: Creator<LandingScreen> = object : Creator<LandingScreen> {
                override fun createFromParcel(parcel: Parcel): LandingScreen {
                    // The eventName written by writeToParcel comes back here, so analyticsName is
                    // rebuilt by the constructor rather than stored in the parcel. A null string
                    // makes !! throw, so a null eventName never becomes "null_landing_screen".
                    return LandingScreen(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<LandingScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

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
}
