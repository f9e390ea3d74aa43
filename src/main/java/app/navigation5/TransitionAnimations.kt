/*
 * Enter and exit transition resource ids, each either an animation or an animator.
 */
package app.navigation5

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

data class TransitionAnimations(
    @AnimatorRes @AnimRes val enter: Int,
    @AnimatorRes @AnimRes val exit: Int,
)
