/*
 * Plays Arcade through the user interface. It checks the main menu, level 1's header, clock and 2
 * x 2 layout, and the level file of every Stage. It also checks the scaling of a 6 x 8 grid and
 * how matched and mismatched cards behave. Cards are read back from the level's card layer, where
 * each card's face and back sit side by side.
 */
package com.veltatro.memorymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veltatro.memorymatch.sprites.Card;
import com.veltatro.memorymatch.xml.Level;
import com.veltatro.memorymatch.xml.LevelLoader;
import com.veltatro.memorymatch.xml.Stage;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.SAXException;

public class PlayTest extends GameTest {

    /** A half-hour zone: the time left has none, so the clock must read the same as in UTC. */
    @BeforeClass
    public static void playInAHalfHourZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @Test
    public void startOpensOnTheMainMenu() {
        MenuScene mainMenu = mActivity.getGameMenu();
        assertSame(mainMenu, shownScene());
        assertEquals(GameStatus.OPENED, mActivity.getGameStatus());
        // The first four texts are the menu items' labels, in order.
        assertEquals(Arrays.asList("Arcade", "High Scores", "More Games", "Quit"), texts(mainMenu).subList(0, 4));
    }

    @Test
    public void arcadeLaysOutLevelOneWithItsHeaderAndClock() {
        startArcade();
        List<Card> cards = cards();
        // Level 1 is two by two: four cards, two pairs.
        assertEquals(4, cards.size());
        List<String> header = texts(level().getScene().getChild(LevelLayer.INFO.getOrdinal()));
        assertEquals(Arrays.asList("Level", "1", "Time", "0:30"), header);

        // 2 x 2 on a 320 wide camera: the width is the tighter side, a cell of 160 with a gap of
        // 16, so each card is (320 - 16 * 3) / 2 = 136, two to a column.
        Shape first = back(cards.get(0));
        Shape below = back(cards.get(1));
        Shape right = back(cards.get(2));
        assertEquals(136f, first.getWidth(), 0f);
        assertEquals(first.getX(), below.getX(), 0f);
        assertEquals(first.getY() + 136 + 16, below.getY(), 0f);
        assertEquals(first.getX() + 136 + 16, right.getX(), 0f);
        assertEquals(first.getY(), right.getY(), 0f);
        // The first card sits one gap in from the left edge: 160 - 136 - 8 = 16.
        assertEquals(160 - 136 - 8, first.getX(), 0f);

        // Counting down from 0:30, reaching 28 shows that the clock runs.
        await("the clock", () -> shownSeconds() <= 28);
    }

    @Test
    public void everyStageHasALevelFileThatFillsItsGrid() throws SAXException {
        for (Stage stage : Stage.values()) {
            // Each stage's file must load into a grid with an even cell count, so every card has a
            // partner, and with a top list no shorter than its count of pairs.
            Level level = LevelLoader.loadLevelFromAsset(mActivity, stage, new Scene());
            assertEquals(0, level.getCols() * level.getRows() % 2);
            assertTrue(stage.getValue(), level.getTopList().size() >= level.getCountPairs());
        }
    }

    @Test
    public void aLargeGridIsScaledByItsHeight() {
        // With the next level index at 9, nextLevel opens level 10, the 6 x 8 grid.
        setField(mActivity, "mNextLevel", 9);
        mActivity.nextLevel();
        await("level 10", () -> level() != null && level().getLevelId() == 10 && shownScene() == level().getScene());
        // 6 x 8 below the header: the rows are the tighter side.
        int height = (int) mActivity.getEngine().getCamera().getHeight() - ((Font) field(mActivity, "mFont")).getLineHeight();
        // The gap is a tenth of one row's share of the height. For example, a height of 400 gives
        // 50 per row and a gap of 5, so a card is (400 - 5 * 9) / 8 = 44 in integer math.
        int gap = height / 8 / 10;
        int size = (height - gap * 9) / 8;
        // Columns would allow a wider card than rows, so the height decides the size.
        assertTrue(320 / 6 > height / 8);
        Shape first = back(cards().get(0));
        assertEquals(size, first.getHeight(), 0f);
        // Cards run down each column first: index 1 is below the first card, and index 8 starts
        // the next column of eight.
        assertEquals(first.getY() + size + gap, back(cards().get(1)).getY(), 0f);
        assertEquals(first.getX() + size + gap, back(cards().get(8)).getX(), 0f);
    }

    @Test
    public void aPairStaysUpAndGivesBonusTimeWhileAMismatchTurnsBack() {
        startArcade();
        Card one = cards().get(0);
        // Picks a card that is not the first one's match; equal cards form a pair.
        Card other = cards().get(1).equals(one) ? cards().get(2) : cards().get(1);

        flip(one);
        flip(other);
        // A mismatch stays face up for a while before turning back.
        sleep(1000);
        assertTrue("a mismatch stays up a while", face(one).isVisible());
        await("the mismatch to turn back", () -> back(one).isVisible() && back(other).isVisible()
                && back(other).getRotation() == 0f);
        assertFalse(face(one).isVisible());

        int before = shownSeconds();
        flip(one);
        flip(partner(one));
        // A found pair adds time, so the clock reads higher than before.
        await("the bonus time", () -> shownSeconds() > before);
        sleep(1500);
        assertTrue(face(one).isVisible());
        assertTrue(face(partner(one)).isVisible());
        // Level 1 has two pairs, so finding one leaves the level running.
        assertEquals(GameStatus.STARTED, mActivity.getGameStatus());
    }

    @Test
    public void aNewCardTurnsBackAShownMismatchAtOnce() {
        startArcade();
        Card one = cards().get(0);
        Card other = cards().get(1).equals(one) ? cards().get(2) : cards().get(1);
        Card third = partner(one);

        flip(one);
        flip(other);
        // A third card turns a shown mismatch back at once, without the usual wait.
        flip(third);
        assertTrue(back(one).isVisible());
        assertTrue(back(other).isVisible());
        assertTrue(face(third).isVisible());
    }
}
