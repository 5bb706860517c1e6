/*
 * Lists the twelve levels, each naming its XML file in the levels folder, with a level id one
 * higher than its position.
 */
package com.veltatro.memorymatch.xml;

public enum Stage {
	 
	
	LEVEL_1( "level_1.xml" ), LEVEL_2( "level_2.xml" ),
	LEVEL_3( "level_3.xml" ), LEVEL_4( "level_4.xml" ),
	LEVEL_5( "level_5.xml" ), LEVEL_6( "level_6.xml" ),
	LEVEL_7( "level_7.xml" ), LEVEL_8( "level_8.xml" ),
	LEVEL_9( "level_9.xml" ), LEVEL_10("level_10.xml"),
	LEVEL_11("level_11.xml"), LEVEL_12("level_12.xml");
	
	Stage( String value )
	{
		mValue = value;
	}
 
 
	private String mValue;
 
	public String getValue()
	{
		return mValue;
	}

	/**
	 * The value lives on the enum constant, so a change applies for the whole process to every use
	 * of that stage.
	 */
	public void setValue(String value)
	{
		this.mValue = value;
	}
	
	/**
	 * Counts from 1: LEVEL_1 gives 1 and LEVEL_12 gives 12.
	 */
	public int getLevelId()
	{
		return this.ordinal() + 1;
	}
	
	public int getOrdinal()
	{
		return this.ordinal();
	}

}
