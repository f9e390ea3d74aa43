/*
 * Holds the ten colors a switch needs for each checked, unchecked and disabled combination of
 * thumb, track and border. DefaultSwitchColors fills them from theme constants.
 */
package ui.switches

import androidx.compose.ui.graphics.Color
import theme.SwitchCheckedTrackColor
import theme.SwitchDisabledThumbColor
import theme.SwitchDisabledTrackColor
import theme.SwitchThumbColor
import theme.SwitchUncheckedTrackColor

/**
 * Sealed, so every color set handed to Switch is one of the subclasses declared with this class.
 */
public sealed class SwitchColors {

    public abstract val checkedThumbColor: Color

    public abstract val checkedTrackColor: Color

    public abstract val uncheckedThumbColor: Color

    public abstract val uncheckedTrackColor: Color

    public abstract val uncheckedBorderColor: Color

    public abstract val disabledCheckedThumbColor: Color

    public abstract val disabledUncheckedThumbColor: Color

    public abstract val disabledCheckedTrackColor: Color

    public abstract val disabledUncheckedTrackColor: Color

    public abstract val disabledUncheckedBorderColor: Color

    public class DefaultSwitchColors : SwitchColors() {
        /**
         * Checked and unchecked thumbs share SwitchThumbColor, so only the track color shows the
         * checked state.
         */
        override val checkedThumbColor: Color = SwitchThumbColor
        override val checkedTrackColor: Color = SwitchCheckedTrackColor
        override val uncheckedThumbColor: Color = SwitchThumbColor
        override val uncheckedTrackColor: Color = SwitchUncheckedTrackColor
        /**
         * A transparent unchecked border means no outline is drawn around the unchecked track.
         */
        override val uncheckedBorderColor: Color = Color.Transparent
        /**
         * Disabled thumbs and disabled tracks each use one color for both checked states, so a
         * disabled switch does not show whether it is on.
         */
        override val disabledCheckedThumbColor: Color = SwitchDisabledThumbColor
        override val disabledUncheckedThumbColor: Color = SwitchDisabledThumbColor
        override val disabledCheckedTrackColor: Color = SwitchDisabledTrackColor
        override val disabledUncheckedTrackColor: Color = SwitchDisabledTrackColor
        override val disabledUncheckedBorderColor: Color = Color.Transparent
    }
}
