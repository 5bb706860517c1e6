/*
 * Holds one memory-match level and builds its deck of cards. The XML handler fills the grid size,
 * timers, card size, back image and the list of face images through the setters; init then takes
 * the activity and scene, computes the pair count from the grid and empties the scene. create
 * clears the scene and any old cards, then makes two cards per face and shuffles them. Because the
 * pair count is set only in init, the setters must all run before it, and create must follow init.
 */
package com.veltatro.memorymatch.xml;

import com.veltatro.memorymatch.sprites.Card;
import com.veltatro.memorymatch.utils.SceneUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Level 
{
	
	private int mLevelId;
	private int mCols;
	private int mRows;
	private int mTimeUp;
	private int mTime;
	private int mSize;
	
	/**
	 * Half the grid cells, computed in init with integer division: 4 by 3 gives 6 pairs, while 5
	 * by 3 gives 7 and leaves one cell without a card.
	 */
	private int mCountPairs;
	
	private String mBack;

	/**
	 * Face image names in file order; the first mCountPairs of them are used, one per pair.
	 */
	private List<String> mTopList;
	private List<Card> mCards;
	
	private Scene mLevelScene;
	private BaseGameActivity mBaseGameActivity;
	
	public Level( int id ) 
	{
		mLevelId = id;
		
		mCols = 0;
		mRows = 0;
		mTime = 0;
		mTimeUp = 0;
		
		mSize = 0;
		
		mCountPairs = 0;
		
		mBack = null;
	
		mLevelScene = null;
		
		mTopList = new ArrayList<String>();
		mCards = new ArrayList<Card>();
		
	}	
	
	public void addTop( String top ) 
	{
		mTopList.add( top );
	}
		
	public void init( BaseGameActivity pGameActivity, Scene pScene ) 
	{
		
		mBaseGameActivity = pGameActivity;
		
		mLevelScene = pScene;
		mLevelScene.setBackgroundEnabled( false );
		
		mCountPairs = mCols * mRows / 2;
		
		mLevelScene.reset();
		mLevelScene.detachChildren();
		
	}
	
	/**
	 * Each face is added twice under the same id, which is what marks the two cards as a pair; the
	 * top list must hold at least mCountPairs entries, or get throws.
	 */
	private void init() 
	{
		
		for ( int i = 0; i < mCountPairs; i++ ) 
		{
		
			addCard( mBaseGameActivity, mTopList.get(i), i );
			addCard( mBaseGameActivity, mTopList.get(i), i );
			
		}
		
		// Shuffling after both copies are added mixes pairs across the whole grid.
		Collections.shuffle( mCards );
		
	}
	
	private void addCard( final BaseGameActivity pGameActivity, final String pTop, final int pId ) 
	{		
		
		Card gameCard = Card.initInstance( 
				pGameActivity,
				mSize,
				pTop,
				mBack,
				pId );		
		
		mCards.add( gameCard );
	}
	
	public void create()
	{
		reset();
		init();
	}
	
	/**
	 * Detaches the whole child-scene chain, touch areas and update handlers, then resets and drops
	 * every card, so create starts from an empty deck each time.
	 */
	public void reset() 
	{
		
		SceneUtility.clearChildScene( mLevelScene );
		
		mLevelScene.clearTouchAreas();
		mLevelScene.clearUpdateHandlers();
		mLevelScene.reset();
		
		if ( ! mCards.isEmpty() ) 
		{			
			for ( Card card : mCards ) 
			{				
				card.reset();				
			}
			
			mCards.clear();			
		}
	}

	/**
	 * Frees card resources but keeps the cards in the list; after reset has emptied the list,
	 * nothing is freed.
	 */
	public void unload() {
		
		if ( ! mCards.isEmpty() ) 
		{			
			for ( Card card : mCards ) 
			{				
				card.freeResources();		
			}
			
		}
	}
	
	public int getLevelId()
	{
		return mLevelId;
	}

	public void setLevelId(int pLevelId)
	{
		this.mLevelId = pLevelId;
	}

	public int getCols()
	{
		return mCols;
	}

	public void setCols(int pCols)
	{
		this.mCols = pCols;
	}

	public int getRows()
	{
		return mRows;
	}

	public void setRows(int pRows)
	{
		this.mRows = pRows;
	}

	public int getSize()
	{
		return mSize;
	}

	public int getTime()
	{
		return mTime;
	}
	
	public void setTime(int pTime)
	{
		this.mTime = pTime;
	}
	
	public int getTimeUp()
	{
		return mTimeUp;
	}
	
	public void setTimeUp(int pTimeUp)
	{
		this.mTimeUp = pTimeUp;
	}

	public void setSize(int pSize)
	{
		this.mSize = pSize;
	}

	public String getBack()
	{
		return mBack;
	}

	public void setBack(String pBack)
	{
		this.mBack = pBack;
	}

	public List<String> getTopList()
	{
		return mTopList;
	}

	public void setTopList(List<String> pTopList)
	{
		this.mTopList = pTopList;
	}
	
	public List<Card> getCards()
	{
		return mCards;
	}

	public void setCards(List<Card> cards)
	{
		this.mCards = cards;
	}

	public int getCountPairs()
	{
		return mCountPairs;
	}
	
	public Scene getScene()
	{
		return mLevelScene;
	}
	
	
	
}
