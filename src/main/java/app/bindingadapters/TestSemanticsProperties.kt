/*
 * Declares Compose semantics keys for tests to read a drawable id, text color and background color
 * from nodes. Extension properties delegate to those keys, and plain functions wrap their setters
 * for callers passing the receiver explicitly.
 */
package app.bindingadapters

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TestSemanticsProperties {

    val drawableResIdProperty = SemanticsPropertyKey<Int>("DrawableResId")
    val testColorProperty = SemanticsPropertyKey<Color>("TestColor")
    /**
     * Same key object, so both names read and write one entry.
     */
    val testColorAlias = testColorProperty
    val testBackgroundColorProperty = SemanticsPropertyKey<Color>("TestBackgroundColor")
    val testBackgroundColorAlias = testBackgroundColorProperty

    var SemanticsPropertyReceiver.testDrawableResId by drawableResIdProperty
    var SemanticsPropertyReceiver.testColor by testColorAlias
    var SemanticsPropertyReceiver.testBackgroundColor by testBackgroundColorAlias

    /** The setters above in call form, as the composables' semantics blocks call them. */
    @JvmName("applyTestColor")
    fun setTestColor(receiver: SemanticsPropertyReceiver, color: Color) {
        receiver.testColor = color
    }

    @JvmName("applyTestBackgroundColor")
    fun setTestBackgroundColor(receiver: SemanticsPropertyReceiver, color: Color) {
        receiver.testBackgroundColor = color
    }

    /**
     * Without the JvmName, this function and the testDrawableResId setter would share one JVM name
     * and signature.
     */
    @JvmName("applyTestDrawableResId")
    fun setTestDrawableResId(receiver: SemanticsPropertyReceiver, drawableResId: Int) {
        receiver.testDrawableResId = drawableResId
    }

    /**
     * Forwards to the same setter, so it writes the same entry.
     */
    fun setTestBackgroundColorAttribute(receiver: SemanticsPropertyReceiver, color: Color) =
        setTestBackgroundColor(receiver, color)

    fun setTestDrawableResAttribute(receiver: SemanticsPropertyReceiver, drawableResId: Int) =
        setTestDrawableResId(receiver, drawableResId)
}
