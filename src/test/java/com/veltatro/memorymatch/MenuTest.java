/*
 * Drives the menus of a running game. The menu key, back, and leaving the app each pause a level
 * on the play menu, with its clock stopped. Quitting a level or the app asks first. Both More
 * Games items start a view intent, and the sound button's setting is kept in Options across
 * launches. Taps and scene changes are handled on the engine's update thread, so each step waits
 * through await rather than checking at once.
 */
package com.veltatro.memorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.menu.main.GameMenu;
import com.veltatro.memorymatch.menu.main.PlayMenu;
import com.veltatro.memorymatch.menu.scene.QuitGameMenu;
import com.veltatro.memorymatch.menu.scene.QuitPlayMenu;
import com.veltatro.memorymatch.settings.Options;
import com.veltatro.memorymatch.xml.Level;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends GameTest {

    /**
     * Reads the header clock, waits 1.5 seconds and reads it again; a running clock would have
     * dropped at least one second.
     */
    private void assertClockStopped() {
        int seconds = shownSeconds();
        sleep(1500);
        assertEquals(seconds, shownSeconds());
    }

    /**
     * Play means the level's scene is the deepest shown scene, with no menu hanging below it.
     */
    private void awaitPlay() {
        await("play", () -> shownScene() == level().getScene());
    }

    @Test
    public void menuKeyBackAndLeavingTheAppPauseTheLevel() {
        startArcade();
        PlayMenu playMenu = mActivity.getPlayMenu();

        // The menu key opens the play menu over the level.
        mActivity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        awaitShown(playMenu);
        assertClockStopped();
        tapItem(playMenu, PlayMenu.MenuConstants.CONTINUE);
        awaitPlay();
        int seconds = shownSeconds();
        // Once the level continues, the clock must count down again.
        await("the clock", () -> shownSeconds() < seconds);

        // Back toggles: the first press opens the play menu, and the second returns to play.
        mActivity.onBackPressed();
        awaitShown(playMenu);
        mActivity.onBackPressed();
        awaitPlay();

        // Leaving and returning to the app also lands on the play menu with the clock stopped.
        mController.pause();
        mController.resume();
        awaitShown(playMenu);
        assertClockStopped();

        Level level = level();
        sleep(1000);
        tapItem(playMenu, PlayMenu.MenuConstants.REPLAY);
        // Replay builds a new Level, told apart by identity, and its clock starts again at 30
        // seconds, level 1's full time.
        await("the level again", () -> level() != level && shownScene() == level().getScene());
        assertEquals(30, shownSeconds());
    }

    @Test
    public void quittingTheGameInPlayAsksFirst() {
        startArcade();
        PlayMenu playMenu = mActivity.getPlayMenu();
        QuitPlayMenu quitPlayMenu = mActivity.getQuitPlayMenu();
        mActivity.onBackPressed();
        awaitShown(playMenu);

        tapItem(playMenu, PlayMenu.MenuConstants.MAIN_MENU);
        awaitShown(quitPlayMenu);
        // No returns to the play menu with the level still started.
        tapItem(quitPlayMenu, QuitPlayMenu.MenuConstants.NO);
        awaitShown(playMenu);
        assertEquals(GameStatus.STARTED, mActivity.getGameStatus());

        tapItem(playMenu, PlayMenu.MenuConstants.MAIN_MENU);
        awaitShown(quitPlayMenu);
        // Yes ends the level and leaves the game on the main menu with status OPENED.
        tapItem(quitPlayMenu, QuitPlayMenu.MenuConstants.YES);
        awaitShown(mActivity.getGameMenu());
        assertEquals(GameStatus.OPENED, mActivity.getGameStatus());
    }

    @Test
    public void quittingTheAppAsksFirstAndOffersMoreGames() {
        GameMenu gameMenu = mActivity.getGameMenu();
        Scene quitGameMenu = (Scene) field(mActivity, "mQuitGameMenu");
        // On the main menu, back asks before quitting the app.
        mActivity.onBackPressed();
        awaitShown(quitGameMenu);
        tapItem((QuitGameMenu) quitGameMenu, QuitGameMenu.MenuConstants.NO);
        awaitShown(gameMenu);

        tapItem(gameMenu, GameMenu.MenuConstants.QUIT);
        awaitShown(quitGameMenu);
        // More Games from the quit menu starts a view intent for link_more_games and leaves the
        // main menu shown.
        tapItem((QuitGameMenu) quitGameMenu, QuitGameMenu.MenuConstants.MORE_GAMES);
        await("more games", () -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(mActivity.getString(R.string.link_more_games), intent.getDataString());
        assertEquals(gameMenu, shownScene());

        // The main menu's own More Games item also starts an activity.
        tapItem(gameMenu, GameMenu.MenuConstants.MORE_GAMES);
        await("more games", () -> shadowOf(mActivity).peekNextStartedActivity() != null);

        mActivity.onBackPressed();
        awaitShown(quitGameMenu);
        tapItem((QuitGameMenu) quitGameMenu, QuitGameMenu.MenuConstants.YES);
        // Yes finishes the activity.
        await("finish", () -> mActivity.isFinishing());
    }

    /**
     * Reads the track from SoundAdapter's static instance by reflection; null means no track was
     * built.
     */
    private Music music() {
        return (Music) field(field(SoundAdapter.class, "mSoundAdapter"), "mMusic");
    }

    /**
     * Takes the first Sprite child of the main menu that is not a menu item.
     */
    private Sprite soundButton() {
        GameMenu gameMenu = mActivity.getGameMenu();
        for (int i = 0; i < gameMenu.getChildCount(); i++) {
            if (gameMenu.getChild(i) instanceof Sprite && !(gameMenu.getChild(i) instanceof IMenuItem)) {
                return (Sprite) gameMenu.getChild(i);
            }
        }
        throw new AssertionError("no sound button");
    }

    @Test
    public void aTrackBuiltAgainReleasesTheOldOne() {
        // A pause and resume builds a new track, and the old one must then be flagged as released.
        Music first = music();
        mController.pause();
        mController.resume();
        await("the music again", () -> music() != first && music().isPlaying());
        assertTrue((Boolean) field(first, "mReleased"));
    }

    @Test
    public void theSoundButtonSwitchesMusicAndIsKeptForTheNextStart() {
        // Music plays from start-up while the option is on.
        assertTrue(music().isPlaying());
        tap(soundButton());
        await("music off", () -> !Options.getMusic() && !music().isPlaying());

        tap(soundButton());
        await("music on", () -> Options.getMusic() && music().isPlaying());

        tap(soundButton());
        await("music off", () -> !Options.getMusic());
        // A fresh launch reads the saved option as off, so no track is built at all.
        mController.pause().stop().destroy();
        mController = Robolectric.buildActivity(MemoryMatch.class).setup();
        mActivity = mController.get();
        assertFalse(Options.getMusic());
        assertNull("no music is started", music());
    }
}
