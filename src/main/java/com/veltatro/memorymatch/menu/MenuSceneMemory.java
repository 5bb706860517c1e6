/*
 * Provides a base menu scene that dims the whole screen and lays out a centered box of a given
 * size inside the camera view. Subclasses call initScreenCapture once to add the dimming layer,
 * compute the box, load an optional background image scaled to it and register the context as
 * click listener. They then place text and buttons relative to the box. updateScreenCapture
 * recomputes the box and moves the background when the size changes. Text lines are replaced
 * rather than edited, by detaching the old object and attaching a new one.
 */
package com.veltatro.memorymatch.menu;

import android.content.Context;

import com.veltatro.memorymatch.MemoryCamera;
import com.veltatro.memorymatch.utils.FontUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * MenuSceneMemory - abstract class for creation scene with menu.
 * 
 */
public abstract class MenuSceneMemory<C extends Context & MenuScene.IOnMenuItemClickListener> extends
        MenuScene implements IMenuSceneMemory {
    /*************************************************************
     * VARIABLES
     */
    
    protected C mContext;

    /**
     * Created only when mBackgroundName was set before initScreenCapture; it stays null otherwise.
     */
    protected Sprite mMenuBackgroundSprite;
    protected String mBackgroundName;
    protected Engine mEngine;

    protected int mWidth;
    protected int mHeight;
    /**
     * Box corners in camera coordinates: mX0,mY0 is the top left and mXM,mYM the bottom right.
     */
    protected int mX0, mXM;
    protected int mY0, mYM;

    /*************************************************************
     * CONSTRUCTOR
     */

    public MenuSceneMemory(Engine pEngine, C pContext) {
        // The engine's camera becomes mCamera, which setTransparentBackground casts to
        // MemoryCamera.
        super(pEngine.getCamera());
        
        mEngine = pEngine;
        mContext = pContext;
        
    }
    
    /*************************************************************
     * OVERRIDED
     */
    
    @Override
    public void reset() {
    }
    
    /*************************************************************
     * METHODS
     */

    /**
     * Creates background menu
     */
    protected void initScreenCapture(int pWidth, int pHeight) {

        setBackgroundEnabled(false);
        // The dimming layer is attached before the background and text, so it is drawn beneath
        // them.
        setTransparentBackground();

        initBaseAttr(pWidth, pHeight);

        // init background
        if (mBackgroundName != null) {
            // The image is drawn into a 512 by 512 atlas at its top left corner, then the sprite
            // is stretched to the box size.
            final BitmapTextureAtlas backgroundTexture = new BitmapTextureAtlas(
                    512,
                    512,
                    TextureOptions.DEFAULT);
            final TextureRegion backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(
                            backgroundTexture,
                            mContext,
                            mBackgroundName,
                            0,
                            0);

            mEngine.getTextureManager().loadTexture(backgroundTexture);

            mMenuBackgroundSprite =
                    new Sprite(
                            mX0,
                            mY0,
                            backgroundTextureRegion);
            mMenuBackgroundSprite.setWidth(mWidth);
            mMenuBackgroundSprite.setHeight(mHeight);

            attachChild(mMenuBackgroundSprite);
        }

        // Item clicks go to the context, which the class type requires to be a click listener.
        setOnMenuItemClickListener(mContext);
    }

    protected void updateScreenCapture(int pWidth, int pHeight) {
        initBaseAttr(pWidth, pHeight);

        if (mMenuBackgroundSprite != null) {
            // Only an existing sprite is moved and resized; a background name set after
            // initScreenCapture is not loaded here.
            mMenuBackgroundSprite.setPosition(mX0, mY0);
            mMenuBackgroundSprite.setWidth(mWidth);
            mMenuBackgroundSprite.setHeight(mHeight);
        }
    }
    
    private void initBaseAttr(int pWidth, int pHeight) {
        int cameraWidth = (int) mEngine.getCamera().getWidth();
        int cameraHeight = (int) mEngine.getCamera().getHeight();

        mWidth = pWidth;
        mHeight = pHeight;

        // calculate coordinates
        mX0 = (cameraWidth - mWidth) / 2;
        mY0 = (cameraHeight - mHeight) / 2;

        // Example: a camera of 800 by 480 and a box of 400 by 300 give mX0 200, mY0 90, mXM 600
        // and mYM 390. Integer division drops the half pixel when the difference is odd.
        mXM = mX0 + mWidth;
        mYM = mY0 + mHeight;
    }
    
    protected Text initMenuItem(String pValue, FontUtility.FontGame pFontGame, int pHeight) {
        return updateMenuItem(null, pValue, pFontGame, pHeight);
    }
    
    protected Text updateMenuItem(final Text pText, String pValue, FontUtility.FontGame pFontGame, int pHeight) {
        return updateMenuItem(pText, pValue, pFontGame, pHeight, null);
    }
    
    protected Text updateMenuItem(final Text pText, String pValue, FontUtility.FontGame pFontGame, int pHeight, Integer pX) {
        Font font = pFontGame.getFont();
        // Without an explicit x the text is centered within the box; y is always measured from the
        // box top.
        int textWidth = pFontGame.getFont().getStringWidth(pValue);
        int x;
        if (pX == null) {
            x = getMiddleX(textWidth);
        } else {
            x = pX;
        }
        
        if (pText != null) {
            // Detaching the old text keeps repeated updates from stacking copies on the scene.
            detachChild(pText);
        }
        Text text = new Text(x, mY0 + pHeight, font, pValue);
        attachChild(text);
        
        return text;
        
    }
    
    protected IMenuItem initMenuButton(EnumMenu pEnumMenu, Font pFont) {
        
        // The item id is the entry's getOrdinal value, and its label is the string resource named
        // by getValue.
        TextMenuItem textMenuItem = new TextMenuItem(
                pEnumMenu.getOrdinal(),
                pFont,
                mContext.getString(pEnumMenu.getValue())
                );
        
        // Wraps the item so it shows one color while selected and another while not.
        final IMenuItem menuItem = new ColorMenuItemDecorator(
                textMenuItem,
                1.0f,
                1.0f,
                0.0f,
                0.0f,
                1.0f,
                1.0f);
        addMenuItem(menuItem);
        
        return menuItem;
    }

    public void setTransparentBackground() {
        final Rectangle background = new Rectangle(
                0,
                0,
                mCamera.getWidth(),
                ((MemoryCamera) mCamera).getFullHeight());
        background.setColor(0.0f, 0.0f, 0.0f);
        background.setAlpha(0.5f);
        attachChild(background);
    }

    /*************************************************************
     * GETTER & SETTER
     */

    public void setBackgroundName(String pBackgroundName) {
        mBackgroundName = pBackgroundName;
    }
    
    protected int getMiddleX(int pWidth) {
        // Example: mX0 200, box width 400 and text width 100 give 200 + 150 = 350.
        return (int)(mX0 + (mWidth -pWidth) * 0.5f);
    }

}
