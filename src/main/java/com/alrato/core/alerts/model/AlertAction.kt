/*
 * Defines the actions an alert can offer and makes each one Parcelable so it can travel inside a
 * Parcel, for example between screens. Clickable actions carry a button style resource and a
 * StringContent label through ClickableAlertAction, while Cancelled carries neither. Parameterless
 * actions are singletons that write one placeholder int and, when read back, return the same
 * object instance, so identity checks still match after a round trip. Dismiss and OpenUrl hold
 * data and rebuild new instances from the values they wrote.
 */
package com.alrato.core.alerts.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.ui.utils.StringContent
import com.alrato.groceries.R.string as Strings
import com.alrato.groceries.R.style as Styles

/**
 * Being sealed, every subtype is declared here, so a when over an AlertAction can cover all cases
 * without an else branch.
 */
sealed class AlertAction : Parcelable {

    // Possible default AlertActions
    companion object Defaults {
        /**
         * Only the label resource varies, so only that id is parcelled; the transparent button
         * style is fixed by the class.
         */
        class Dismiss(private val resourceId: Int) :
            ClickableAlertAction(Styles.AlratoButton_Transparent_LargeFont, StringContent.Resources(resourceId)), Parcelable {
            // implement parcelable
            override fun describeContents(): Int = 0

            /**
             * The single int written here must match the single readInt in createFromParcel below.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(this.resourceId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Dismiss> {
                    override fun createFromParcel(source: Parcel): Dismiss = Dismiss(source.readInt())

                    override fun newArray(size: Int): Array<Dismiss?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Ok, DismissAndCloseScreen and DismissAndCloseActivity share the same style and label, so
         * a handler can tell them apart only by type.
         */
        object Ok : ClickableAlertAction(Styles.AlratoButton_Dark_LargeFont, StringContent.Resources(Strings.ok_button)), Parcelable {
            override fun describeContents(): Int = 0

            /**
             * The value 1 is only a placeholder: the reader discards it and returns the singleton,
             * so no state depends on it.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Ok> {
                override fun createFromParcel(source: Parcel): Ok {
                    // The placeholder is read so that the Parcel position moves past the int that
                    // writeToParcel wrote.
                    source.readInt()
                    return Ok
                }

                override fun newArray(size: Int): Array<Ok?> = arrayOfNulls(size)
            }

        }

        object Retry : ClickableAlertAction(Styles.AlratoButton_Dark_LargeFont, StringContent.Resources(Strings.retry_button)), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Retry> {
                override fun createFromParcel(source: Parcel): Retry {
                    source.readInt()
                    return Retry
                }

                override fun newArray(size: Int): Array<Retry?> = arrayOfNulls(size)
            }
        }

        /**
         * Unlike the other defaults it extends AlertAction directly, so it has no style or label
         * and is not a ClickableAlertAction.
         */
        object Cancelled : AlertAction(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Cancelled> {
                override fun createFromParcel(source: Parcel): Cancelled {
                    source.readInt()
                    return Cancelled
                }

                override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
            }
        }

        /**
         * Only the type differs from Ok; which screen or activity gets closed is not decided here.
         */
        object DismissAndCloseScreen :
            ClickableAlertAction(Styles.AlratoButton_Dark_LargeFont, StringContent.Resources(Strings.ok_button)), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<DismissAndCloseScreen> {
                override fun createFromParcel(source: Parcel): DismissAndCloseScreen {
                    source.readInt()
                    return DismissAndCloseScreen
                }

                override fun newArray(size: Int): Array<DismissAndCloseScreen?> = arrayOfNulls(size)
            }
        }

        object DismissAndCloseActivity :
            ClickableAlertAction(Styles.AlratoButton_Dark_LargeFont, StringContent.Resources(Strings.ok_button)), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<DismissAndCloseActivity> {
                override fun createFromParcel(source: Parcel): DismissAndCloseActivity {
                    source.readInt()
                    return DismissAndCloseActivity
                }

                override fun newArray(size: Int): Array<DismissAndCloseActivity?> = arrayOfNulls(size)
            }
        }

        /**
         * The style defaults to the dark large button, so callers usually pass just the label and
         * url; url may be null.
         */
        data class OpenUrl(
            override val styleRes: Int = Styles.AlratoButton_Dark_LargeFont,
            override val actionText: StringContent,
            val url: kotlin.String?
        ) :
            ClickableAlertAction(styleRes, actionText), Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Fields are written in the order style, label, url, and createFromParcel must read
             * them back in exactly that order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeInt(styleRes)
                writeParcelable(actionText, flags)
                writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OpenUrl> {
                    // A null label read back makes the !! throw, and the class loader passed in is
                    // the one readParcelable uses to resolve the label's class.
                    override fun createFromParcel(source: Parcel): OpenUrl = with(source) {
                        OpenUrl(
                            readInt(),
                            readParcelable(OpenUrl::class.java.classLoader)!!,
                            readString()
                        )
                    }

                    override fun newArray(size: Int): Array<OpenUrl?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Both properties are open so that OpenUrl can override them with constructor properties while
     * still passing them to this constructor.
     */
    abstract class ClickableAlertAction(open val styleRes: Int, open val actionText: StringContent) : AlertAction()
}
