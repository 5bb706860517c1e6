/*
 * Runs a card-matching game on AndEngine. The activity builds the engine and camera from the
 * display size, loads textures, fonts, sound and menus, and returns a root scene with one layer
 * entity per MainLayer value; menus and the level scene are attached to it through SceneUtility. A
 * GameStatus field (OPENED, STARTED, NEXT_LEVEL, COMPLETED, GAME_OVER) decides what the back and
 * menu keys do and whether showMenu attaches a menu. startLevel loads the Stage at mNextLevel,
 * lays the cards out in a grid and registers a one-second countdown, and an expired countdown
 * opens the game-over menu. Scores come from the remaining time and are merged into stored high
 * scores. Most scene changes are posted with runOnUpdateThread, so they run on the engine's update
 * thread rather than the UI thread.
 */
package com.veltatro.memorymatch;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.veltatro.ads.AdsAdapter;
import com.veltatro.ads.AdsUtility;
import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.audio.sound.SoundAsset;
import com.veltatro.memorymatch.db.MemoryDbAdapter;
import com.veltatro.memorymatch.db.MemoryDbManager;
import com.veltatro.memorymatch.menu.Menu;
import com.veltatro.memorymatch.menu.MenuSceneMemory;
import com.veltatro.memorymatch.menu.main.GameMenu;
import com.veltatro.memorymatch.menu.main.PlayMenu;
import com.veltatro.memorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.memorymatch.menu.scene.GameOverMenu;
import com.veltatro.memorymatch.menu.scene.NextLevelMenu;
import com.veltatro.memorymatch.menu.scene.QuitGameMenu;
import com.veltatro.memorymatch.menu.scene.QuitPlayMenu;
import com.veltatro.memorymatch.menu.scene.scores.HighScoresMenu;
import com.veltatro.memorymatch.settings.Options;
import com.veltatro.memorymatch.sprites.Card;
import com.veltatro.memorymatch.sprites.PairResult;
import com.veltatro.memorymatch.sprites.ParticleEffect;
import com.veltatro.memorymatch.utils.FontUtility;
import com.veltatro.memorymatch.utils.GlobalUtils;
import com.veltatro.memorymatch.utils.SceneUtility;
import com.veltatro.memorymatch.utils.inapppurchase.InAppUtility;
import com.veltatro.memorymatch.xml.Level;
import com.veltatro.memorymatch.xml.LevelLoader;
import com.veltatro.memorymatch.xml.Stage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.xml.sax.SAXException;

/**
 * Also acts as the click listener for menu scenes, passing each click to the clicked
 * MenuSceneMemory.
 */
public class MemoryMatch extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

    // =========================================================================
    // Constants
    // =========================================================================

    public final static String TAG = "MemoryMatch";
    /**
     * Asset names are relative to the base paths set in onLoadResources: "mfx/" for music and
     * "gfx/" for textures.
     */
    public final static String MAIN_MENU_MUSIC = "music.mp3";
    public final static String GAME_BACKGROUND = "background.png";

    /**
     * Converted by GlobalUtils.applyDimension into mTopItemSep, the margin around the HUD texts.
     */
    public final static int TOP_ITEM_SEP = 10;
    public final static int FONT_SIZE = 10;
    /**
     * Fraction of a grid cell used as the gap between cards, so a 120 px cell gives a 12 px gap.
     */
    public final static float DENCSITY_SEPARATOR = 0.1f;

    /**
     * Seconds between countdown ticks, and also the time removed on each tick.
     */
    public final static int TIMER_DELAY = 1;

    // =========================================================================
    // Fields
    // =========================================================================

    private ResultListener mResultListener;
    /**
     * Created in onCreate, given activity results first, and released in onDestroy.
     */
    private InAppUtility mInAppUtility;

    /**
     * Camera size as integers, copied in onLoadResources and used for all layout.
     */
    private int mCameraWidth;
    private int mCameraHeight;
    private int mTopItemSep;

    private Font mFont;
    private ChangeableText mTextTimeValue;

    /**
     * Remaining level time, held as the millisecond value of a Date. Ticks subtract from it,
     * increaseLevelDate adds to it, and calculateScore reads it.
     */
    private Date mLevelDate;
    /**
     * Milliseconds that increaseLevelDate adds to the remaining time.
     */
    private long mLevelTimeUp;

    /**
     * Created in onLoadEngine, which runs before onLoadResources reads its size.
     */
    private MemoryCamera mCamera;

    /**
     * Menu instances fetched from Menu in onLoadScene, after Menu.init has run in onLoadResources.
     */
    private NextLevelMenu mNextLevelMenu;
    private GameCompleteMenu mGameCompleteMenu;
    private GameOverMenu mGameOverMenu;
    private QuitGameMenu mQuitGameMenu;
    private QuitPlayMenu mQuitPlayMenu;
    private PlayMenu mPlayMenu;
    private GameMenu mGameMenu;
    private HighScoresMenu mHighScoresMenu;

    /**
     * Passed to LevelLoader on every startLevel.
     */
    private final Scene mLevelScene = new Scene();
    private Level mLevel;

    /**
     * Root scene. Its children are one Entity per MainLayer value, so a layer is found by its
     * ordinal.
     */
    private Scene mMainScene;

    /**
     * Card side and gap in pixels, set by initScale before the grid is laid out.
     */
    private int mSizeSprite;
    private int mSepPx;

    private GameStatus mGameStatus = GameStatus.OPENED;

    /**
     * Countdown timer, created anew by each initScene and reset by increaseLevelDate.
     */
    private TimerHandler mTimeHandler;

    /**
     * Index into Stage.values(). Only hasNextLevel increments it, replayLevel may step it back by
     * one, and resetGameLevel sets it to 0.
     */
    private int mNextLevel = 0;

    private int mLevelScore;
    private int mTotalScore;
    /**
     * True once saveTotalScore has rewritten the stored high scores. mScores then holds the list
     * read before that rewrite, so returnTotalScore can put it back.
     */
    private boolean mSavedScore = false;
    private List<Integer> mScores = new ArrayList<Integer>();

    private BitmapTextureAtlas mBackgroundTexture;
    private TextureRegion mBackgroundTextureRegion;
    private Sprite mBackgroundSprite;

    // =========================================================================
    // Methods
    // =========================================================================

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // Runs before super.onCreate, because AndEngine's BaseGameActivity.onCreate loads the
        // engine and sets the content view.
        Options.init(this);
        super.onCreate(pSavedInstanceState);

        mInAppUtility = new InAppUtility(this, getString(R.string.inapp_license));
    }

    // =========================================================================
    // Activity Overrides
    // =========================================================================

    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        // Results go to the in-app helper first. The superclass gets only the results the helper
        // does not consume, or every result while the helper is null.
        if (mInAppUtility != null) {
            if (!mInAppUtility.onActivityResult(pRequestCode, pResultCode, pData)) {
                super.onActivityResult(pRequestCode, pResultCode, pData);
            }
        } else {
            super.onActivityResult(pRequestCode, pResultCode, pData);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the in-app helper before the activity itself is destroyed.
        if (mInAppUtility != null) {
            mInAppUtility.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // =========================================================================
    // BaseGameActivity Overrides
    // =========================================================================

    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        // Places the render surface in the centre of a full-screen RelativeLayout instead of
        // letting it fill the window.
        final RelativeLayout relativeLayout = new RelativeLayout(this);

        final android.view.ViewGroup.LayoutParams relativeLayout_LayoutParams = new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine);

        final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
                super.createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

        this.setContentView(relativeLayout, relativeLayout_LayoutParams);

        // Ads are initialised only after the content view is set.
        AdsAdapter.init(this);
    }

    @Override
    public Engine onLoadEngine() {
        // The camera matches the display's pixel size, and RatioResolutionPolicy keeps that aspect
        // ratio on the surface.
        Display display = getWindowManager().getDefaultDisplay();
        int cameraWidth = display.getWidth();
        int cameraHeight = display.getHeight();
        mCamera = new MemoryCamera(0, 0, cameraWidth, cameraHeight);
        mCamera.setZClippingPlanes(-100, 100);
        EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
                new RatioResolutionPolicy(cameraWidth, cameraHeight), mCamera);
        engineOptions.setNeedsSound(true);
        engineOptions.setNeedsMusic(true);
        // Vertex buffer objects are turned off for rendering.
        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        return new Engine(engineOptions);
    }

    @Override
    public void onLoadResources() {
        // GlobalUtils must be initialised here, because applyDimension and the camera size are
        // used a few lines below.
        MemoryDbManager.initMemoryDbManager(this);
        GlobalUtils.init(this);

        mCameraWidth = (int) mCamera.getWidth();
        mCameraHeight = (int) mCamera.getHeight();
        mTopItemSep = GlobalUtils.applyDimension(TOP_ITEM_SEP);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        FontFactory.setAssetBasePath("font/");
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");

        // The background image is placed at 0,0 in a 1024x2048 atlas and must fit inside it.
        mBackgroundTexture = new BitmapTextureAtlas(1024, 2048, TextureOptions.DEFAULT);
        mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                mBackgroundTexture, this, GAME_BACKGROUND, 0, 0);
        mEngine.getTextureManager().loadTexture(mBackgroundTexture);
        FontUtility.FontGame fontGame = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, this, mEngine);
        mFont = fontGame.getFont();

        // These helpers are initialised after the asset base paths are set. Menu must be ready
        // before onLoadScene reads its menus.
        SoundAdapter.init(this, mEngine);
        Menu.init(this, mEngine);
        ParticleEffect.init(this);
    }

    @Override
    public Scene onLoadScene() {
        mEngine.registerUpdateHandler(new FPSLogger());

        mGameMenu = (GameMenu) Menu.getGameMenu();
        mPlayMenu = (PlayMenu) Menu.getPlayMenu();
        mNextLevelMenu = Menu.getNextLevelMenu();
        mGameCompleteMenu = Menu.getGameCompleteMenu();
        mGameOverMenu = Menu.getGameOverMenu();
        mQuitPlayMenu = Menu.getQuitPlayMenu();
        mQuitGameMenu = Menu.getQuitGameMenu();
        mHighScoresMenu = Menu.getHighScoresMenu();

        // The background spans the camera width and the camera's full height, with dithering
        // turned on when drawing starts.
        mBackgroundSprite = new Sprite(0, 0, mCameraWidth, mCamera.getFullHeight(),
                mBackgroundTextureRegion) {
            @Override
            protected void onInitDraw(GL10 pGL) {
                super.onInitDraw(pGL);
                GLHelper.enableDither(pGL);
            }
        };

        mMainScene = new Scene();
        // Adds one empty Entity per MainLayer value, so getChild(MainLayer.X.ordinal()) addresses
        // that layer and adding a value adds a layer.
        for (int i = 0, length = MainLayer.values().length; i < length; i++) {
            mMainScene.attachChild(new Entity());
        }
        IEntity backgroundLayer = mMainScene.getChild(MainLayer.BACKGROUND.ordinal());
        backgroundLayer.attachChild(mBackgroundSprite);
        // The game starts on the main game menu in OPENED status, with the menu music playing.
        SceneUtility.attachChildScene(mMainScene, mGameMenu);
        setGameStatus(GameStatus.OPENED);

        SoundAdapter.playMusic(MAIN_MENU_MUSIC);

        return mMainScene;
    }

    /**
     * Builds the HUD, the countdown and the card grid for mLevel. It needs the level loaded and
     * its layer entities attached by initLevelScene, because it looks up the INFO layer by
     * ordinal.
     */
    private void initScene(Scene pScene) {
        int levelId = mLevel.getLevelId();
        // The level's time and time bonus are converted to milliseconds with GlobalUtils.getMs.
        long levelTime = GlobalUtils.getMs(mLevel.getTime());
        mLevelTimeUp = GlobalUtils.getMs(mLevel.getTimeUp());
        int cols = mLevel.getCols();
        int rows = mLevel.getRows();
        List<Card> cards = mLevel.getCards();

        String nameLevel = getString(R.string.game_level);
        int widthNameLevel = mFont.getStringWidth(nameLevel);
        Text textLevel = new Text(mTopItemSep, mTopItemSep, mFont, nameLevel, HorizontalAlign.CENTER);
        // The level number sits just right of its label, at x = 2 * margin + label width.
        Text textLevelvalue = new Text(mTopItemSep * 2 + widthNameLevel, mTopItemSep, mFont,
                Integer.toString(levelId), HorizontalAlign.CENTER);

        String nameTime = getString(R.string.game_time);
        int widthNameTime = mFont.getStringWidth(nameTime);

        mLevelDate = new Date(levelTime);
        String timeValue = GlobalUtils.formatTime(mLevelDate);
        int widthTimeValue = mFont.getStringWidth(timeValue);

        // The time is right-aligned. With a 480 px width, 10 px margin, 60 px value and 50 px
        // label, the value starts at 480 - 60 - 20 = 400 and the label at 480 - 30 - 50 - 60 =
        // 340, ending 10 px before the value. The value's x is fixed from the starting text's
        // width.
        Text textTime = new Text(mCameraWidth - mTopItemSep * 3 - widthNameTime - widthTimeValue,
                mTopItemSep, mFont, nameTime, HorizontalAlign.CENTER);
        mTextTimeValue = new ChangeableText(mCameraWidth - widthTimeValue - mTopItemSep * 2,
                mTopItemSep, mFont, timeValue);

        IEntity infoLayer = pScene.getChild(LevelLayer.INFO.getOrdinal());
        infoLayer.attachChild(textLevel);
        infoLayer.attachChild(textLevelvalue);
        infoLayer.attachChild(textTime);
        infoLayer.attachChild(mTextTimeValue);

        // One timer tick removes TIMER_DELAY seconds from the remaining time.
        final int timeStep = (int) GlobalUtils.getMs(TIMER_DELAY);

        // Counts the level time down once per second while the level is running
        mTimeHandler = new TimerHandler(TIMER_DELAY, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Ticks in any status other than STARTED change nothing.
                if (GameStatus.STARTED.equals(getGameStatus())) {
                    final long timeUpdate = mLevelDate.getTime() - timeStep;
                    mLevelDate.setTime(timeUpdate);
                    updateLevelDate();
                    // Once the time reaches zero or below, the game-over menu is posted. That menu
                    // sets GAME_OVER, so later ticks stop counting.
                    if (timeUpdate <= 0) {
                        showGameOverMenu();
                    }
                }
            }
        });
        pScene.registerUpdateHandler(mTimeHandler);

        // The grid area is the camera minus one font line for the HUD row. The centre is moved
        // down by that line to match.
        int baseWidth = mCameraWidth;
        int baseHeight = mCameraHeight - mFont.getLineHeight();

        initScale(cols, rows, baseWidth, baseHeight);

        int centerX = baseWidth / 2;
        int centerY = baseHeight / 2 + mFont.getLineHeight();

        // Centres the grid. With 4 columns of 105 px and 12 px gaps the grid is 456 px wide, so on
        // a 480 px screen startX = 240 - 228 = 12.
        int startX = centerX - (mSizeSprite * cols + mSepPx * (cols - 1)) / 2;
        int startY = centerY - (mSizeSprite * rows + mSepPx * (rows - 1)) / 2;

        int x = startX;
        int y = startY;

        // Cards are placed column by column, top to bottom within each column. The loops call
        // next() cols * rows times, so a non-empty card list with fewer cards throws
        // NoSuchElementException, while an empty list places nothing.
        Iterator<Card> cardsIterator = cards.iterator();
        if (cardsIterator.hasNext()) {
            int sizeSpriteSep = mSizeSprite + mSepPx;
            for (int col = 0; col < cols; col++) {
                for (int row = 0; row < rows; row++) {
                    Card card = cardsIterator.next();
                    card.loadScene(pScene, x, y, mSizeSprite);
                    y += sizeSpriteSep;
                }
                x += sizeSpriteSep;
                y = startY;
            }
        }
    }

    /**
     * Sizes cards for the tighter axis. For 480x760 with 4 columns and 5 rows, the cells are 120
     * wide and 152 high, so width wins: gap = 12 and side = (480 - 12 * 5) / 4 = 105. Zero columns
     * or rows would divide by zero.
     */
    private void initScale(int pCols, int pRows, int pWidth, int pHeight) {
        int width = pWidth / pCols;
        int height = pHeight / pRows;
        int countSprite;
        int cameraSize;

        if (width < height) {
            mSepPx = (int) (width * DENCSITY_SEPARATOR);
            countSprite = pCols;
            cameraSize = pWidth;
        } else {
            mSepPx = (int) (height * DENCSITY_SEPARATOR);
            countSprite = pRows;
            cameraSize = pHeight;
        }

        mSizeSprite = (cameraSize - mSepPx * (countSprite + 1)) / countSprite;
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // The menu key toggles the in-game play menu through showPlayScene and counts as handled.
        // Every other key goes to the superclass.
        boolean isHandling = false;
        if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            showPlayScene();
            isHandling = true;
        } else {
            isHandling = super.onKeyDown(pKeyCode, pEvent);
        }
        return isHandling;
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
            float pMenuItemLocalY) {
        // The cast assumes every menu reporting to this listener is a MenuSceneMemory. The scene's
        // checkMenuItem picks the action and supplies the return value.
        MenuSceneMemory scene = (MenuSceneMemory) pMenuScene;
        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
        return scene.checkMenuItem(this, pMenuItem.getID());
    }

    @Override
    public void onBackPressed() {
        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
        GameStatus status = getGameStatus();
        // On the completed screen, back returns to the main menu. Everywhere else it goes through
        // showQuitMenu.
        if (GameStatus.COMPLETED.equals(status)) {
            showMainMenu();
        } else {
            showQuitMenu();
        }
    }

    @Override
    public void onResumeGame() {
        // Music is restored on resume and destroyed on pause, and ads are loaded on each resume.
        SoundAdapter.restoreMusic();

        AdsAdapter.loadAds();
    }

    @Override
    public void onPauseGame() {
        SoundAdapter.destroyMusic();

        // Pausing during a level opens the play menu, unless it is already attached.
        if (GameStatus.STARTED.equals(getGameStatus())) {
            if (!SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
                runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        showMenu(mPlayMenu);
                        mPlayMenu.updateSound();
                    }
                });
            }
        }
    }

    /**
     * Resets status and level, removes every child scene from the root, and reattaches the main
     * game menu.
     */
    public void showMainMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                setGameStatus(GameStatus.OPENED);
                if (mLevel != null) {
                    mLevel.reset();
                }
                SceneUtility.clearChildScene(mMainScene);
                SceneUtility.attachChildScene(mMainScene, mGameMenu);
                mGameMenu.updateSound();
            }
        });
    }

    public void showPlayScene() {
        GameStatus status = getGameStatus();
        // Does nothing in OPENED. Otherwise, if the play menu is open, it is closed; if not, any
        // open quit menu is closed and the play menu is opened.
        if (!GameStatus.OPENED.equals(status)) {
            SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
            if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
                mPlayMenu.back();
            } else {
                if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
                    mQuitPlayMenu.back();
                }
                if (SceneUtility.hasChildScene(mMainScene, mQuitGameMenu)) {
                    mQuitGameMenu.back();
                }
                runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        showMenu(mPlayMenu);
                        mPlayMenu.updateSound();
                    }
                });
            }
        }
    }

    /**
     * Steps back one layer. On the main menu it closes an open sub-menu, or else shows the
     * quit-game menu. In play it closes the quit-play menu, then the play menu, and if neither is
     * open it opens the play menu.
     */
    public void showQuitMenu() {
        if (GameStatus.OPENED.equals(getGameStatus())) {
            if (mGameMenu.hasChildScene()) {
                mGameMenu.getChildScene().back();
            } else {
                showMenu(mQuitGameMenu);
            }
        } else {
            if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
                mQuitPlayMenu.back();
            } else if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
                mPlayMenu.back();
            } else {
                runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        showMenu(mPlayMenu);
                        mPlayMenu.updateSound();
                    }
                });
            }
        }
    }

    /**
     * Restarts at stage 0 with a zero total.
     */
    public void startGame() {
        resetGameLevel();
        nextLevel();
    }

    /**
     * Does not advance the stage index itself; only hasNextLevel moves it.
     */
    public void nextLevel() {
        resetLevelScore();
        startLevel();
    }

    public void replayLevel() {
        GameStatus gameStatus = getGameStatus();
        // In NEXT_LEVEL status the index is stepped back one, so the stage just played is loaded
        // again.
        if (GameStatus.NEXT_LEVEL.equals(gameStatus)) {
            mNextLevel--;
        }
        // calculateScore has already added this level's score in these statuses, so it is removed
        // before the replay. GAME_OVER added nothing, so nothing is removed.
        if (GameStatus.NEXT_LEVEL.equals(gameStatus) || GameStatus.COMPLETED.equals(gameStatus)) {
            mTotalScore -= mLevelScore;
        }
        // Puts back the high-score list that was stored before this total was written.
        returnTotalScore();
        startLevel();
    }

    private void startLevel() {
        SoundAdapter.playSound(SoundAsset.LEVEL_START);

        // The stage is read on the calling thread before the load is posted. An index at or past
        // Stage.values().length throws, which hasNextLevel prevents by stopping at the last stage.
        final Stage stage = Stage.values()[mNextLevel];
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (mLevel != null) {
                    mLevel.reset();
                }
                try {
                    mLevel = LevelLoader.loadLevelFromAsset(MemoryMatch.this, stage, mLevelScene);
                    initLevelScene(mLevel);
                } catch (SAXException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }

                // Clears old menus and the old level scene from the root before the new level is
                // attached.
                SceneUtility.clearChildScene(mMainScene);
                mMainScene.getChild(LevelLayer.PARTICLE.getOrdinal()).reset();

                // A new result listener is built from the level's pair count and handed to
                // PairResult. showMenu later asks it checkPairsCount.
                mResultListener = new ResultListener(MemoryMatch.this, mLevel.getCountPairs());

                PairResult.init(mResultListener);

                setGameStatus(GameStatus.STARTED);

                mLevel.create();

                // The HUD, timer and grid are built only after mLevel.create(). The scene is
                // attached to the root last.
                initScene(mLevel.getScene());
                SceneUtility.attachChildScene(mMainScene, mLevel.getScene());

                AdsUtility.initInterstitials();
            }
        });
    }

    /**
     * Adds one empty Entity per LevelLayer value, so initScene can find a layer by its ordinal.
     */
    private void initLevelScene(Level pLevel) {
        Scene scene = pLevel.getScene();
        for (int i = 0, length = LevelLayer.values().length; i < length; i++) {
            scene.attachChild(new Entity());
        }
    }

    /**
     * Advances the index as a side effect. With 3 stages the index goes 0 to 1, then 1 to 2 (both
     * true), and at 2 it returns false and stays put.
     */
    public boolean hasNextLevel() {
        boolean flag = false;
        if (mNextLevel < (Stage.values().length - 1)) {
            mNextLevel++;
            flag = true;
        }
        return flag;
    }

    public void showHighScoresMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mHighScoresMenu.updateMenu();
                showMenu(mHighScoresMenu);
            }
        });
    }

    /**
     * The level score is the remaining milliseconds divided by 100, so 45 s left (45000 ms) gives
     * 450 points, added to the total.
     */
    private void calculateScore() {
        mLevelScore = (int) mLevelDate.getTime() / 100;
        mTotalScore = mTotalScore + mLevelScore;
    }

    public void showNextLevelMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Status and score are updated before the menu shows the level and total scores.
                setGameStatus(GameStatus.NEXT_LEVEL);
                calculateScore();
                mNextLevelMenu.updateMenu(mLevelScore, mTotalScore);
                showMenu(mNextLevelMenu);

                AdsUtility.showInterstitials();
            }
        });
    }

    /**
     * Reads the stored scores and marks the total for saving if it beats any of them. It then
     * rewrites the table with the top COUNT_RECORDS of stored plus total in descending order. For
     * example, stored 500, 300, 100 with a total of 400 and 3 records becomes 500, 400, 300.
     */
    private void saveTotalScore() {
        Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
        // Ties the cursor to the activity lifecycle.
        startManagingCursor(cursor);
        mScores = new ArrayList<Integer>();
        int score;
        while (cursor.moveToNext()) {
            score = cursor.getInt(cursor.getColumnIndex("score"));
            mScores.add(score);
            if (mTotalScore > score) {
                mSavedScore = true;
            }
        }

        if (mSavedScore) {
            MemoryDbManager.deleteAllItems();
            List<Integer> newScores = new ArrayList<Integer>(mScores);
            newScores.add(mTotalScore);
            Collections.sort(newScores, Collections.reverseOrder());

            for (int i = 0; i < MemoryDbAdapter.COUNT_RECORDS; i++) {
                score = newScores.get(i);
                MemoryDbManager.saveItem(score);
            }
        }
    }

    private void returnTotalScore() {
        // Rewrites only after saveTotalScore has replaced the table, restores the list read before
        // that, and clears the flag so the restore happens once.
        if (mSavedScore && mScores.size() != 0) {
            MemoryDbManager.deleteAllItems();
            for (int score : mScores) {
                MemoryDbManager.saveItem(score);
            }
            mSavedScore = false;
        }
    }

    public void showGameCompleteMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // The level score is added to the total before the total is saved.
                setGameStatus(GameStatus.COMPLETED);
                calculateScore();
                saveTotalScore();
                mGameCompleteMenu.updateMenu(mLevelScore, mTotalScore);
                showMenu(mGameCompleteMenu);

                AdsUtility.showInterstitials();
            }
        });
    }

    public void showGameOverMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // No level score is added on game over; the total is saved as it stands.
                setGameStatus(GameStatus.GAME_OVER);
                saveTotalScore();
                mGameOverMenu.updateMenu(mTotalScore);
                showMenu(mGameOverMenu);

                AdsUtility.showInterstitials();
            }
        });
    }

    public void showQuitPlayMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                showMenu(mQuitPlayMenu);
            }
        });
    }

    private void showMenu(MenuScene pMenuScene) {
        // In STARTED, a menu is attached only when mResultListener.checkPairsCount() returns
        // false. In every other non-OPENED status, particle effects are reset and the menu
        // attached. In OPENED it is attached directly. mResultListener is set in startLevel before
        // status first becomes STARTED.
        if (!GameStatus.OPENED.equals(getGameStatus())) {
            if (GameStatus.STARTED.equals(getGameStatus())) {
                if (!mResultListener.checkPairsCount()) {
                    ParticleEffect.resetEffects();
                    SceneUtility.attachMenuScene(mMainScene, pMenuScene);
                }
            } else {
                ParticleEffect.resetEffects();
                SceneUtility.attachMenuScene(mMainScene, pMenuScene);
            }
        } else {
            SceneUtility.attachMenuScene(mMainScene, pMenuScene);
        }
    }

    public void showMoreGames() {
        // Opens the link from the link_more_games string resource with ACTION_VIEW.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.link_more_games)));
        startActivity(intent);
    }

    public void quitGame() {
        this.finish();
    }

    public void resetGameLevel() {
        mNextLevel = 0;
        resetTotalScore();
    }

    public void resetLevelScore() {
        mLevelScore = 0;
    }

    public void resetTotalScore() {
        mTotalScore = 0;
    }

    public void setGameStatus(GameStatus pGameStatus) {
        mGameStatus = pGameStatus;
    }

    // =========================================================================
    // Getters
    // =========================================================================

    public GameStatus getGameStatus() {
        return mGameStatus;
    }

    public NextLevelMenu getNextLevelMenu() {
        return mNextLevelMenu;
    }

    public QuitPlayMenu getQuitPlayMenu() {
        return mQuitPlayMenu;
    }

    public PlayMenu getPlayMenu() {
        return mPlayMenu;
    }

    public GameMenu getGameMenu() {
        return mGameMenu;
    }

    public Scene getMainScene() {
        return mMainScene;
    }

    // =========================================================================
    // Level Time
    // =========================================================================

    public void updateLevelDate() {
        // Refreshes the HUD time text from the remaining time.
        mTextTimeValue.setText(GlobalUtils.formatTime(mLevelDate));
    }

    public void increaseLevelDate() {
        // Resetting the timer makes the next tick a full interval away. The bonus is then added,
        // so 12000 ms left with a 5000 ms bonus becomes 17000, shown on the next tick.
        mTimeHandler.reset();
        mLevelDate.setTime(mLevelDate.getTime() + mLevelTimeUp);
    }
}
