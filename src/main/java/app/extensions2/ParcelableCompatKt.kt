/*
 * Reads a typed Parcelable extra from an Intent through IntentCompat, giving null when it is
 * absent.
 */
package app.extensions2

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

fun <T : Parcelable> Intent.getParcelableCompat(name: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, name, clazz)
