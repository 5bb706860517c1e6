/*
 * Tag and attribute names read from the level XML files, two tags and seven attributes, each
 * wrapping its literal name.
 */
package com.veltatro.memorymatch.xml;

public enum XMLConstants 
{
	TAG_LEVEL( "level" ),
	TAG_LINE( "line" ),		
	
	ATTR_COLS( "cols" ),
	ATTR_ROWS( "rows" ),
	ATTR_TIME( "time" ),
	ATTR_TIME_UP( "timeup" ),
	ATTR_BACK( "back" ),
	ATTR_FACE( "face" ),
	ATTR_SIZE( "size" );
	
	
	
	private String mValue;
	
	private XMLConstants( String pValue )
	{
		mValue = pValue; 
	}
	
	
	public String getValue()
	{
		return mValue;
	}
	
	/**
	 * Changing a constant's name affects every handler that compares or reads with it for the rest
	 * of the process.
	 */
	public void setValue( String pValue )
	{
		mValue = pValue;
	}
	
	
	
	
	
	

}
