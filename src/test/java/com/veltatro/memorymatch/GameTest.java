package com.veltatro.memorymatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.veltatro.memorymatch.sprites.Card;
import com.veltatro.memorymatch.xml.Level;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MemoryMatch as Android would and plays it the way a player does: taps on the render
 * view, which the engine's update thread hands to the scenes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * Tests that restart replace these; stopGame tears down whichever is current.
     */
    protected ActivityController<MemoryMatch> mController;
    protected MemoryMatch mActivity;

    @Before
    public void startGame() {
        // setup runs the activity through create, start and resume, so the banner requested on
        // resume is already there.
        mController = Robolectric.buildActivity(MemoryMatch.class).setup();
        mActivity = mController.get();
        // Runs what startup posted to the main looper, which Robolectric otherwise keeps queued.
        idleMainLooper();
    }

    @After
    public void stopGame() {
        mController.pause().stop().destroy();
    }

    protected static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to ten seconds for the condition, which the update thread brings about. */
    protected static void await(String pWhat, BooleanSupplier pCondition) {
        // Polls every 20 ms until a deadline ten seconds away, so a condition that never holds
        // fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!pCondition.getAsBoolean()) {
            assertTrue("timed out waiting for " + pWhat, System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    protected static void sleep(long pMillis) {
        try {
            Thread.sleep(pMillis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /** A tap, down and up, on the middle of the shape, sent to the render view. */
    protected void tap(Shape pShape) {
        // The centre in the shape's own coordinates; adding each ancestor's position gives scene
        // coordinates. For example, a 136 wide card at x 8 in a layer at 0 gives 68 + 8 = 76.
        // Scaled or rotated ancestors are not accounted for.
        float x = pShape.getWidth() / 2;
        float y = pShape.getHeight() / 2;
        for (IEntity entity = pShape; entity != null; entity = entity.getParent()) {
            x += entity.getX();
            y += entity.getY();
        }
        List<RenderSurfaceView> views = new ArrayList<RenderSurfaceView>();
        collect(mActivity.getWindow().getDecorView(), RenderSurfaceView.class, views);
        View view = views.get(0);
        // Scene to view pixels: a 640 wide view over a 320 wide camera gives scaleX 2, so scene x
        // 76 is sent as 152.
        float scaleX = view.getWidth() / mActivity.getEngine().getCamera().getWidth();
        float scaleY = view.getHeight() / mActivity.getEngine().getCamera().getHeightRaw();
        // Down then up at the same point, which the engine reads as a tap.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * scaleX, y * scaleY, 0));
        }
    }

    /** The ad views in the window, in the order they were added. */
    protected List<AdView> adViews() {
        List<AdView> adViews = new ArrayList<AdView>();
        collect(mActivity.getWindow().getDecorView(), AdView.class, adViews);
        return adViews;
    }

    /**
     * Depth first in child order, so matches come in the order the views were added; the children
     * of a match are not searched.
     */
    private static <T> void collect(View pView, Class<T> pType, List<T> pFound) {
        if (pType.isInstance(pView)) {
            pFound.add(pType.cast(pView));
        } else if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                collect(((ViewGroup) pView).getChildAt(i), pType, pFound);
            }
        }
    }

    /** Taps the menu's item of that id (its constant's ordinal). */
    protected void tapItem(MenuScene pMenu, Enum<?> pItem) {
        for (int i = 0; i < pMenu.getMenuItemCount(); i++) {
            IMenuItem item = pMenu.getMenuItem(i);
            if (item.getID() == pItem.ordinal()) {
                tap((Shape) item);
                return;
            }
        }
        throw new AssertionError("no item " + pItem);
    }

    /** The deepest scene of the chain that hangs off the main scene. */
    protected Scene shownScene() {
        Scene scene = mActivity.getMainScene();
        // Child scenes hang one below another; the deepest is the one the player sees.
        while (scene.hasChildScene()) {
            scene = scene.getChildScene();
        }
        return scene;
    }

    protected void awaitShown(Scene pScene) {
        await(pScene.getClass().getSimpleName(), () -> shownScene() == pScene);
    }

    /** Every text under the entity, in order. */
    protected static List<String> texts(IEntity pEntity) {
        List<String> texts = new ArrayList<String>();
        if (pEntity instanceof Text) {
            texts.add(((Text) pEntity).getText());
        }
        for (int i = 0; i < pEntity.getChildCount(); i++) {
            texts.addAll(texts(pEntity.getChild(i)));
        }
        return texts;
    }

    /** Starts Arcade from the main menu and waits for level 1's cards. */
    protected void startArcade() {
        tapItem(mActivity.getGameMenu(), com.veltatro.memorymatch.menu.main.GameMenu.MenuConstants.ARCADE);
        // Both must hold: the status says play has started, and the level's scene is the one
        // shown.
        await("level 1", () -> GameStatus.STARTED.equals(mActivity.getGameStatus())
                && shownScene() == level().getScene());
    }

    protected Level level() {
        return (Level) field(mActivity, "mLevel");
    }

    /** The cards of the level in the order they are laid out, column by column. */
    protected List<Card> cards() {
        return level().getCards();
    }

    /** The back of the card: the sprite a player taps. Faces and backs alternate in the layer. */
    protected Shape back(Card pCard) {
        return sprite(pCard, 1);
    }

    protected Shape face(Card pCard) {
        return sprite(pCard, 0);
    }

    private Shape sprite(Card pCard, int pSide) {
        IEntity layer = level().getScene().getChild(LevelLayer.CARDS.getOrdinal());
        List<Card> cards = cards();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i) == pCard) {
                // Faces sit at even indexes and backs at odd ones, so card 2 has its face at 4 and
                // its back at 5.
                return (Shape) layer.getChild(i * 2 + pSide);
            }
        }
        throw new AssertionError("no card " + pCard);
    }

    /** Taps the card and waits for it to show its face. */
    protected void flip(Card pCard) {
        tap(back(pCard));
        // A rotation of 360 marks the end of the flip animation.
        await("face of " + pCard, () -> face(pCard).getRotation() == 360f);
        sleep(100);
    }

    /** Finds every pair, one after another. */
    protected void clearLevel() {
        for (Card card : cards()) {
            // A visible face means the pair is already found, for example as the partner of an
            // earlier card.
            if (!face(card).isVisible()) {
                flip(card);
                flip(partner(card));
            }
        }
    }

    protected Card partner(Card pCard) {
        for (Card card : cards()) {
            // Card.equals holds for both cards of a pair, so the identity check leaves out the
            // card itself.
            if (card != pCard && card.equals(pCard)) {
                return card;
            }
        }
        throw new AssertionError("no partner");
    }

    /** The time the header shows, in seconds. */
    protected int shownSeconds() {
        // The fourth header text is the clock as "m:ss"; "1:05" gives 65.
        String[] time = texts(level().getScene().getChild(LevelLayer.INFO.getOrdinal())).get(3).split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    protected static Object field(Object pObject, String pName) {
        try {
            return declaredField(pObject, pName).get(pObject);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void setField(Object pObject, String pName, Object pValue) {
        try {
            declaredField(pObject, pName).set(pObject, pValue);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the object, or a static one of the class it is. */
    private static Field declaredField(Object pObject, String pName) throws NoSuchFieldException {
        // A Class argument reads a static field of that class. getDeclaredField finds only fields
        // declared on that exact class, not inherited ones.
        Class<?> type = pObject instanceof Class ? (Class<?>) pObject : pObject.getClass();
        Field field = type.getDeclaredField(pName);
        // Lets private fields be read and written.
        field.setAccessible(true);
        return field;
    }
}
