package app.network2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry to Glide: a request manager tied to the given context's lifecycle.
 */
object GlideHelper {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun requestManager(context: Context): RequestManager = with(context)
}
