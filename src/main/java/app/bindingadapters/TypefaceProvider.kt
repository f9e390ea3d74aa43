/*
 * A singleton holding lazy caches of app fonts: each getter loads its font through ResourcesCompat
 * on the first call and afterwards returns the stored instance. loadTypeface loads any font id
 * without caching.
 */
package app.bindingadapters

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.resources7.FontIds

object TypefaceProvider {

    private var semiBoldTypeface: Typeface? = null
    private var boldTypeface: Typeface? = null
    private var mediumTypeface: Typeface? = null
    private var mediumAltTypeface: Typeface? = null // cached separately from mediumTypeface, same font
    private var lightTypeface: Typeface? = null

    fun getBoldTypeface(context: Context): Typeface? = with(context) {
        // Only a non-null result is kept, so a failed load is tried again on the next call. Once a
        // load succeeds, later contexts are ignored.
        if (boldTypeface == null) {
            boldTypeface = ResourcesCompat.getFont(this, FontIds.gill_sans_nova_bold)
        }
        boldTypeface
    }

    fun getLightTypeface(context: Context): Typeface? = with(context) {
        if (lightTypeface == null) {
            lightTypeface = ResourcesCompat.getFont(this, FontIds.gill_sans_nova_light)
        }
        lightTypeface
    }

    fun getMediumTypeface(context: Context): Typeface? = with(context) {
        if (mediumTypeface == null) {
            mediumTypeface = ResourcesCompat.getFont(this, FontIds.gill_sans_nova_medium)
        }
        mediumTypeface
    }

    fun getMediumAltTypeface(context: Context): Typeface? = with(context) {
        if (mediumAltTypeface == null) {
            mediumAltTypeface = ResourcesCompat.getFont(this, FontIds.gill_sans_nova_medium)
        }
        mediumAltTypeface
    }

    fun getSemiBoldTypeface(context: Context): Typeface? = with(context) {
        if (semiBoldTypeface == null) {
            semiBoldTypeface = ResourcesCompat.getFont(this, FontIds.gill_sans_nova_semi_bold)
        }
        semiBoldTypeface
    }

    /**
     * Resolves the font on every call; formatHtmlWithTypefaces calls it once per bold segment.
     */
    fun loadTypeface(context: Context, typefaceId: Int): Typeface? {
        return ResourcesCompat.getFont(context, typefaceId)
    }
}
