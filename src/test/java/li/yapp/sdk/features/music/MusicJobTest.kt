/*
 * Runs the music player through AppDriver's script and reads its state from the single
 * YLMusicFragment and from the MotionLayout root of YLMusicChildFragment. The track and play state
 * come from the fragment's current cell, and the bar-or-expanded position comes from the
 * MotionLayout's current state.
 */
package li.yapp.sdk.features.music

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState
import androidx.constraintlayout.motion.widget.MotionLayout
import li.yapp.sdk.R
import li.yapp.sdk.features.music.presentation.view.YLMusicChildFragment
import li.yapp.sdk.features.music.presentation.view.YLMusicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Music: Menu → Music slides in the player with the album's tracks; play starts YLMusicService's playback,
 * next and previous move it to the other track (the player takes the track and its state from the service);
 * a tap on the player bar opens the expanded player, and a drag down on it brings back the track list.
 */
class MusicJobTest : AppJobTest() {
    @Test
    fun thePlayerPlaysTheAlbumsTracksThroughTheService() {
        val app = AppDriver().signIn("music@example.com", "secret1").start()
        // waitfor holds the script until the given text appears, so the later steps act on a
        // loaded track list.
        app.run("waitfor Home; tap Menu; waitfor Music; tap Music; wait 2000; permit yes; waitfor Track 2")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1.", "Track 1", "2.", "Track 2")))
        // Exactly one player fragment is expected; single() fails otherwise.
        val player = app.fragments().filterIsInstance<YLMusicFragment>().single()

        // Play starts Track 1, and skip moves playback on to Track 2.
        app.run("tapid player_bar_play_button; tapid player_bar_skip_button; wait 1000")
        assertEquals("Track 2", player.getCurrentCell()!!.title)
        // Playback keeps going after the skip.
        assertEquals(PlayState.Play, player.getCurrentCell()!!.playState.value)

        // prev returns to Track 1, still playing.
        app.run("tapid player_bar_prev_button; wait 1000")
        assertEquals("Track 1", player.getCurrentCell()!!.title)
        assertEquals(PlayState.Play, player.getCurrentCell()!!.playState.value)

        // a tap on the player bar opens the expanded player (drawn, as the transition goes on drawing); its next button plays on
        app.run("tapid player_bar_tap_container; shot music-player")
        // The child fragment's root is a MotionLayout. Its currentState tells the expanded player
        // apart from the bar.
        val view = app.fragments().filterIsInstance<YLMusicChildFragment>().single().requireView() as MotionLayout
        assertEquals(R.id.music_player_expanded, view.currentState)
        app.run("tapid player_skip_button; wait 1000")
        assertEquals("Track 2", player.getCurrentCell()!!.title)

        // a drag down on the expanded player brings back the track list and the bar
        app.run("swipe down")
        // After the drag down, the layout is back in its bar state.
        assertEquals(R.id.music_player_bar, view.currentState)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1.", "Track 1", "2.", "Track 2")))
    }
}
