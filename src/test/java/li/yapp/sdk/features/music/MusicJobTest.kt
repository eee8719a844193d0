package li.yapp.sdk.features.music

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState
import li.yapp.sdk.features.music.presentation.view.YLMusicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Music: Menu → Music slides in the player with the album's tracks; play starts YLMusicService's playback,
 * next and previous move it to the other track (the player takes the track and its state from the service).
 */
class MusicJobTest : AppJobTest() {
    @Test
    fun thePlayerPlaysTheAlbumsTracksThroughTheService() {
        val app = AppDriver().signIn("music@example.com", "secret1").start()
        app.run("waitfor Home; tap Menu; waitfor Music; tap Music; wait 2000; permit yes; waitfor Track 2")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1.", "Track 1", "2.", "Track 2")))
        val player = app.fragments().filterIsInstance<YLMusicFragment>().single()

        app.run("tapid player_bar_play_button; tapid player_bar_skip_button; wait 1000")
        assertEquals("Track 2", player.getCurrentCell()!!.title)
        assertEquals(PlayState.Play, player.getCurrentCell()!!.playState.value)

        app.run("tapid player_bar_prev_button; wait 1000")
        assertEquals("Track 1", player.getCurrentCell()!!.title)
        assertEquals(PlayState.Play, player.getCurrentCell()!!.playState.value)
    }
}
