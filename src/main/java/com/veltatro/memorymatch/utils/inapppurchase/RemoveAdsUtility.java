/*
 * Shows a "remove ads" button at the bottom centre of a scene while ads are enabled, and turns ads
 * off once the purchase completes. init builds the button texture, places the sprite and registers
 * its touch area, where a press plays a sound and starts the purchase of product "ads".
 * InAppUtility calls clear after a purchase, which stores the ads flag as false, hides the ads and
 * detaches every button added so far. Buttons from each init call are kept in one shared list so
 * all of them can be removed together.
 */
package com.veltatro.memorymatch.utils.inapppurchase;

import android.content.Context;

import com.veltatro.ads.AdsAdapter;
import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.audio.sound.SoundAsset;
import com.veltatro.memorymatch.settings.Options;
import com.veltatro.memorymatch.sprites.InAppSprite;
import com.veltatro.memorymatch.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class RemoveAdsUtility 
{
	
	/**
	 * Every button added by init, across all scenes it was called for; clear detaches them but
	 * does not empty this list.
	 */
	protected static List<InAppSprite> removeAdsList = new ArrayList<InAppSprite>();
	
	public static final String REMOVE_ADS = "remove_ads.png";
	/**
	 * Button size and bottom margin in dp, converted to pixels in init.
	 */
	public static final int REMOVE_ADS_WIDTH = 152;
	public static final int REMOVE_ADS_HEIGHT = 60;
	public static final int REMOVE_ADS_BORDER = 15;

	
	public static void init( final Engine pEngine, Context pContext, Scene pScene ) 
	{
		
		// No button is built once ads are off, so after a purchase later scenes show none.
		if ( Options.getAds() ) 
		{
			final int width = GlobalUtils.applyDimension(REMOVE_ADS_WIDTH);
			final int height = GlobalUtils.applyDimension(REMOVE_ADS_HEIGHT);
			final int border = GlobalUtils.applyDimension(REMOVE_ADS_BORDER);
			
			BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas( 
					512, 256, TextureOptions.BILINEAR );
		
			TextureRegion removeAdsTextureRegion = 
					BitmapTextureAtlasTextureRegionFactory.createFromAsset( 
							textureAtlas, 
							pContext, 
							REMOVE_ADS, 
							0,
							0 );
			pEngine.getTextureManager().loadTexture( textureAtlas );
			
			// Centres the button horizontally and lifts it above the bottom edge by the margin:
			// with a 480x800 camera at density 1, x = 0.5 * (480 - 152) = 164 and y = 800 - 60 -
			// 15 = 725. Math.abs keeps a position non-negative when the camera is smaller than the
			// button.
			int positionX = (int) Math.abs( 0.5f * ( pEngine.getCamera().getWidth() - width ));
			int positionY = (int) Math.abs( pEngine.getCamera().getHeight() - height - border );
					
			InAppSprite removeAds = new InAppSprite( 
					positionX, 
					positionY, 
					width, 
					height, 
					removeAdsTextureRegion,
					pScene ) 
					{
						@Override
			        	public boolean onAreaTouched( TouchEvent pSceneTouchEvent, 
			                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
						{		
			        		// Only the press starts a purchase; returning true for every event
			        		// keeps the touch from reaching areas beneath the button.
			        		if ( pSceneTouchEvent.isActionDown() )
							{
								SoundAdapter.playSound( SoundAsset.PRESS_BUTTON );
								InAppUtility.purchase( "ads" );
			
							}						
			        		return true;
						}
					};
			pScene.attachChild( removeAds );
			pScene.registerTouchArea( removeAds );	
			removeAdsList.add( removeAds );
		}		

	}

	public static void clear()
	{		
		// The ads check keeps repeated calls from detaching or removing ads a second time.
		if ( Options.getAds() )
		{
			Options.putAds( false );
			AdsAdapter.removeAds();			
			
			for ( InAppSprite sprite : removeAdsList ) 
			{
				sprite.detachSelf();				
			}
			
		}
	}


}
