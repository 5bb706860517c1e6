/*
 * Parsing callback that copies level XML into a Level: on each start tag it checks the tag name,
 * taking grid size, timers, card size and back image from a level tag and one face image from each
 * line tag. The same class serves as both the parent and the child handler, and both write to one
 * shared Level. All other callbacks only pass through to the base handler.
 */
package com.veltatro.memorymatch.xml;

import org.xml.sax.SAXException;

public class XMLHandler extends TagHandler 
{

	private Level mLevel;	
	
	public XMLHandler( String pName, Level pLevel )
	{
		super( pName );	
		
		mLevel = pLevel;
	}

	@Override
	public void handleStartDocument() throws SAXException
	{
		super.handleStartDocument();
	}

	@Override
	public void handleStartTag() throws SAXException
	{
		super.handleStartTag();		
		String name = getTagName();
			
		// Tag names are compared exactly, so tags with any other name or case change nothing on
		// the level.
		if ( XMLConstants.TAG_LEVEL.getValue().equals( name ) )
		{			

			mLevel.setCols( 		getIntegerAttribute( XMLConstants.ATTR_COLS.getValue() ) );
			mLevel.setRows( 		getIntegerAttribute( XMLConstants.ATTR_ROWS.getValue() ) );
			mLevel.setTime( 		getIntegerAttribute( XMLConstants.ATTR_TIME.getValue() ) );
			mLevel.setTimeUp( 		getIntegerAttribute( XMLConstants.ATTR_TIME_UP.getValue() ) );
			mLevel.setSize( 		getIntegerAttribute( XMLConstants.ATTR_SIZE.getValue() ) );
			mLevel.setBack( 		getStringAttribute( XMLConstants.ATTR_BACK.getValue() ) );			
			
		} 
		else if ( XMLConstants.TAG_LINE.getValue().equals( name ) ) 
		{			
			mLevel.addTop(  getStringAttribute( XMLConstants.ATTR_FACE.getValue() ) );			
		}
	}

	@Override
	public void handleEndTag() throws SAXException
	{
		super.handleEndTag();
	}

	@Override
	public void handleEndDocument() throws SAXException
	{
		super.handleEndDocument();
	}

	@Override
	public void handleCharacterData( String data ) throws SAXException
	{
		super.handleCharacterData( data );
	}

	public Level getLevel()
	{
		return mLevel;
	}

	public void setLevel(Level pLevel)
	{
		this.mLevel = pLevel;
	}

	
}
