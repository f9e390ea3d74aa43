package app.audio

import app.resources6.MiscResources

/**
 * Plays sounds from resources using the audio stack exposed by [app.audio2.SoundPlayer].
 */
class SoundPlayer(private val mediaPlayer: app.audio2.SoundPlayer) {

    /**
     * Plays a sound.
     *
     * @param soundResourceId Resource ID of the sound, provided by the
     * [app.resources6.MiscResources] class.
     */
    private fun playSound(soundResourceId: Int) {
        // Every sound goes through the player passed in, so ItemSounds shares it with the outer
        // instance.
        mediaPlayer.play(soundResourceId)
    }

    /**
     * Plays sounds based on the current state of the basket items (i.e. adding/removing
     * items, promotions triggered/untriggered).
     */
    inner class ItemSounds {
        /**
         * Creating an ItemSounds stops whatever the shared player is currently playing.
         */
        init {
            mediaPlayer.stop()
        }

        /**
         * The four play methods differ only in which MiscResources ID they pass.
         */
        fun playRemoveItemSound() {
            playSound(MiscResources.removeitemsound)
        }

        fun playScanItemSound() {
            playSound(MiscResources.scanitemsound)
        }

        fun playPromotionTriggeredSound() {
            playSound(MiscResources.triggeredpromotion)
        }

        fun playPromotionUntriggeredSound() {
            playSound(MiscResources.untriggeredpromotion)
        }
    }
}
