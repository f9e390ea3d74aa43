/*
 * Every colour lookup ends in resolve, which goes through ContextCompat.getColor, and every
 * integer lookup ends in resolveInteger, which reads the context's resources; the other methods
 * and the Context extension below are aliases that give the same results.
 */
package colors

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat

/**
 * Reads colour and integer resources for views, against the context's theme.
 */
object ColorResolver {

    /**
     * The result is a packed ARGB int, not a resource id.
     */
    @ColorInt
    fun resolve(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @ColorInt
    fun resolveColor(context: Context, @ColorRes colorResId: Int): Int = resolve(context, colorResId)

    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = resolve(context, colorRes)

    fun resolveInteger(context: Context, @IntegerRes resourceId: Int): Int = context.resources.getInteger(resourceId)

    fun resolveInt(context: Context, @IntegerRes resourceId: Int): Int = resolveInteger(context, resourceId)

    fun getInteger(context: Context, @IntegerRes resourceId: Int): Int = resolveInteger(context, resourceId)
}

/** Same as [ColorResolver.resolveColor], called on the context. */
@ColorInt
fun Context.resolveColor(@ColorRes colorResId: Int): Int = ColorResolver.resolve(this, colorResId)
