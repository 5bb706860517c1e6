/*
 * Builds a Level from the XML asset of a stage: the file is opened from the levels folder, parsed
 * with a handler for the level tag and a child handler for its line tags, both writing to the same
 * Level, and the Level is then bound to the given scene through init. Any failure along the way is
 * printed and turns into a null result, so callers must check for null.
 */
package com.veltatro.memorymatch.xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LevelLoader {

	public static final String PATH_LEVELS = "levels/";
	
		
	public static Level loadLevelFromAsset( BaseGameActivity pBaseGameActivity, Stage pStage, Scene pScene ) 
		throws SAXException
	{

		
		try {			
				
			/** Level */
			final Level level = new Level( pStage.getLevelId() );
			
			/** Stream*/
			InputStream stream = pBaseGameActivity.getAssets().open( PATH_LEVELS + pStage.getValue() );
			
			/** Creating data handler*/
			XMLHandler xmlHandler = new XMLHandler( XMLConstants.TAG_LEVEL.getValue(), level );			
			// The child handler receives the line tags nested in the level tag, each adding one
			// face image to the level.
			xmlHandler.addChildTagHandler( new XMLHandler( XMLConstants.TAG_LINE.getValue(), level ) );			
			
			/** Parsing*/
			XMLParser xmlParser = new XMLParser();			
			xmlParser.setElementHandler( xmlHandler );
			xmlParser.parse( new InputSource( new BufferedInputStream( stream ) ) );
			
			/** Prepare */
			level.init( pBaseGameActivity, pScene );
			
			// Reached only when opening, parsing and init all succeed; every caught exception
			// falls through to the null return.
			return level;
			
		} catch (ParserConfigurationException e) {
			
			e.printStackTrace();
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		} catch (Exception e) {
			 
			e.printStackTrace();
		}
		
		/** Error */
		return null;
	}
	
}
