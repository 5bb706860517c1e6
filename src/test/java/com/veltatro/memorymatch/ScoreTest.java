/*
 * Checks arcade scoring end to end. Levels are cleared, timed out or skipped to the last stage
 * through the GameTest helpers, and the texts of the menu that follows are compared with the rows
 * of the score table. storeScores empties the table and refills it. storedScores and scores read
 * the table back as a list. clearLevelForScore turns the seconds left on the shown menu into a
 * level score.
 */
package com.veltatro.memorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.veltatro.memorymatch.db.MemoryDbAdapter;
import com.veltatro.memorymatch.db.MemoryDbManager;
import com.veltatro.memorymatch.menu.MenuSceneMemory;
import com.veltatro.memorymatch.menu.main.GameMenu;
import com.veltatro.memorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.memorymatch.menu.scene.GameOverMenu;
import com.veltatro.memorymatch.menu.scene.NextLevelMenu;
import com.veltatro.memorymatch.menu.scene.scores.HighScoresMenu;
import com.veltatro.memorymatch.xml.Stage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ScoreTest extends GameTest {

    /**
     * Deletes every row before saving, so no earlier rows remain; with no arguments the table is
     * left empty, which the last high-score test relies on.
     */
    private static void storeScores(int... pScores) {
        MemoryDbManager.deleteAllItems();
        for (int score : pScores) {
            MemoryDbManager.saveItem(score);
        }
    }

    private static List<Integer> storedScores() {
        return scores(MemoryDbManager.fetchArcadeAllItems());
    }

    private static List<Integer> scores(Cursor pCursor) {
        List<Integer> scores = new ArrayList<Integer>();
        while (pCursor.moveToNext()) {
            // The column is looked up by name on each row; an empty cursor gives an empty list.
            scores.add(pCursor.getInt(pCursor.getColumnIndex(MemoryDbAdapter.KEY_SCORE)));
        }
        return scores;
    }

    /**
     * Reads a private menu field of the activity by its name; a field holding another type fails
     * the cast.
     */
    private MenuSceneMemory menu(String pName) {
        return (MenuSceneMemory) field(mActivity, pName);
    }

    /** Clears the level and returns the level score, the remaining seconds times ten. */
    private int clearLevelForScore(MenuSceneMemory pMenu) {
        clearLevel();
        awaitShown(pMenu);
        // The menu is awaited first, so the seconds are read once the level has ended: 37 seconds
        // left gives 370.
        return shownSeconds() * 10;
    }

    @Test
    public void levelCompleteShowsTheScoresAndNextLevelLoadsTheNextLevel() {
        startArcade();
        NextLevelMenu nextLevelMenu = mActivity.getNextLevelMenu();
        int first = clearLevelForScore(nextLevelMenu);
        assertEquals(GameStatus.NEXT_LEVEL, mActivity.getGameStatus());
        assertTrue(texts(nextLevelMenu).containsAll(Arrays.asList("Level score: " + first, "Total score: " + first)));

        tapItem(nextLevelMenu, NextLevelMenu.MenuConstants.NEXT_LEVEL);
        await("level 2", () -> level() != null && level().getLevelId() == 2 && shownScene() == level().getScene());
        // Level 2 lays out six cards, and the second text of its scene is the level number.
        assertEquals(6, cards().size());
        assertEquals("2", texts(level().getScene()).get(1));

        // The same NextLevelMenu object shows again after level 2, and its total adds both levels:
        // 370 then 250 must read Total score: 620.
        int second = clearLevelForScore(nextLevelMenu);
        assertTrue(texts(nextLevelMenu).containsAll(
                Arrays.asList("Level score: " + second, "Total score: " + (first + second))));
    }

    @Test
    public void timeOutSavesABetterTotalAndTryAgainPutsTheTableBack() {
        // The assertions below expect the first level's total to beat 5, so it becomes best and
        // the 1 falls out of the three rows.
        storeScores(5, 3, 1);
        startArcade();
        int total = clearLevelForScore(mActivity.getNextLevelMenu());
        tapItem(mActivity.getNextLevelMenu(), NextLevelMenu.MenuConstants.NEXT_LEVEL);
        await("level 2", () -> level().getLevelId() == 2 && shownScene() == level().getScene());

        GameOverMenu gameOverMenu = (GameOverMenu) menu("mGameOverMenu");
        ((Date) field(mActivity, "mLevelDate")).setTime(1000);
        // Moving the start date back to 1000 ms after the epoch leaves the level no time, and the
        // wait relies on that to bring the game-over menu.
        awaitShown(gameOverMenu);
        assertEquals(GameStatus.GAME_OVER, mActivity.getGameStatus());
        assertTrue(texts(gameOverMenu).containsAll(Arrays.asList("Your score: " + total, "Best score: " + total)));
        assertEquals(Arrays.asList(total, 5, 3), storedScores());

        tapItem(gameOverMenu, GameOverMenu.MenuConstants.TRY_AGAIN);
        await("level 2 again", () -> GameStatus.STARTED.equals(mActivity.getGameStatus())
                && shownScene() == level().getScene());
        // Trying again resumes at level 2 rather than level 1 and takes the saved total back out,
        // so the table reads 5, 3, 1 again.
        assertEquals(2, level().getLevelId());
        assertEquals(Arrays.asList(5, 3, 1), storedScores());

        ((Date) field(mActivity, "mLevelDate")).setTime(1000);
        // After a second time-out, Main menu leads to the quit-play menu, not straight to the game
        // menu.
        awaitShown(gameOverMenu);
        tapItem(gameOverMenu, GameOverMenu.MenuConstants.MAIN_MENU);
        awaitShown(mActivity.getQuitPlayMenu());
    }

    @Test
    public void theLastLevelCompletesTheGameAndPlayAgainStartsAtLevelOne() {
        // With zeros, any total becomes the best score; two zeros stay, so the table reads total,
        // 0, 0.
        storeScores(0, 0, 0);
        startArcade();
        // Level 12 is the last stage: with the stage index there, finding the last pair ends
        // the game.
        setField(mActivity, "mNextLevel", Stage.values().length - 1);
        GameCompleteMenu gameCompleteMenu = (GameCompleteMenu) menu("mGameCompleteMenu");
        int total = clearLevelForScore(gameCompleteMenu);
        assertEquals(GameStatus.COMPLETED, mActivity.getGameStatus());
        assertTrue(texts(gameCompleteMenu).containsAll(Arrays.asList(
                "Level score: " + total, "Your score: " + total, "Best score: " + total)));
        assertEquals(Arrays.asList(total, 0, 0), storedScores());

        tapItem(gameCompleteMenu, GameCompleteMenu.MenuConstants.PLAY_AGAIN);
        await("level 1", () -> GameStatus.STARTED.equals(mActivity.getGameStatus())
                && shownScene() == level().getScene());
        // Play again restarts at level 1, unlike Try again, which kept the level.
        assertEquals(1, level().getLevelId());
    }

    @Test
    public void hasNextLevelStepsThroughTheTwelveStages() {
        mActivity.resetGameLevel();
        int steps = 0;
        // Each true answer steps the level on: from the reset level, twelve stages give 11 steps,
        // and once false it stays false.
        while (mActivity.hasNextLevel()) {
            steps++;
        }
        assertEquals(11, steps);
        assertFalse(mActivity.hasNextLevel());
    }

    @Test
    public void highScoresListsTheStoredScoresBestFirst() {
        // Saved out of order, so the menu must sort them to show 30, 20, 10.
        storeScores(10, 30, 20);
        HighScoresMenu highScoresMenu = (HighScoresMenu) menu("mHighScoresMenu");
        tapItem(mActivity.getGameMenu(), GameMenu.MenuConstants.HIGH_SCORES);
        awaitShown(highScoresMenu);
        assertTrue(texts(highScoresMenu).containsAll(Arrays.asList("1. 30", "2. 20", "3. 10")));

        tapItem(highScoresMenu, HighScoresMenu.MenuConstants.OK);
        awaitShown(mActivity.getGameMenu());
    }

    @Test
    public void fewerThanThreeStoredScoresStillShowAndAnEmptyTableHasNoBestScore() {
        storeScores(30);
        HighScoresMenu highScoresMenu = (HighScoresMenu) menu("mHighScoresMenu");
        tapItem(mActivity.getGameMenu(), GameMenu.MenuConstants.HIGH_SCORES);
        awaitShown(highScoresMenu);
        assertTrue(texts(highScoresMenu).contains("1. 30"));

        storeScores();
        // With the table emptied, the high score comes back as 0, not null.
        assertEquals(Integer.valueOf(0), MemoryDbManager.getHighScore());
    }

    @Test
    public void aNewScoreTableIsSeededWithThreeZeros() {
        MemoryDbAdapter adapter = new MemoryDbAdapter(mActivity).open();
        // Nothing is saved first, so these are the rows the table starts with.
        assertEquals(Arrays.asList(0, 0, 0), scores(adapter.fetchArcadeAllItems()));
        adapter.close();
    }
}
