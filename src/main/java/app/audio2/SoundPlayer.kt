package app.audio2

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays one raw sound resource at a time; a new sound stops the one still playing.
 */
class SoundPlayer(private val context: Context) {

    private var player: MediaPlayer? = null

    fun play(soundResourceId: Int) {
        stop()
        player = MediaPlayer.create(context, soundResourceId)?.apply {
            setOnCompletionListener { finished ->
                finished.release()
                if (player === finished) player = null
            }
            start()
        }
    }

    fun stop() {
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        player = null
    }
}
