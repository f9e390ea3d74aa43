/*
 * Masks password text by wrapping it so that every character reads back as a black circle.
 */
package app.formatting

import android.text.method.PasswordTransformationMethod
import android.view.View

class MaskedPasswordTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View?): CharSequence {
        return MaskedCharSequence(source)
    }

    companion object

    /**
     * Length mirrors the source, so cursor and selection positions stay aligned with the real
     * input.
     */
    inner class MaskedCharSequence(private val source: CharSequence) : CharSequence {
        override fun get(index: Int) = '\u25CF' //● BLACK CIRCLE
        override val length: Int
            get() = source.length
        override fun subSequence(startIndex: Int, endIndex: Int) = source.subSequence(startIndex, endIndex)
    }
}
