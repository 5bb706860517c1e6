package com.veltatro.memorymatch.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the elements of one tag name; XMLParser calls its hooks while such an element is read,
 * and looks among its child handlers for the elements nested inside it.
 */
public class TagHandler 
{

	private String mName;
	
	/**
	 * Searched in insertion order, so of two children with one name the first added wins.
	 */
	private List<TagHandler> mChildTagHandlers = new ArrayList<TagHandler>();
	
	/** The element being handled, set by XMLParser before handleStartTag. */
	private String mTagName;
	/**
	 * SAX may reuse this object after startElement returns, so read attributes only within
	 * handleStartTag.
	 */
	private Attributes mAttributes;
	
	public TagHandler( String pName )
	{
		mName = pName;
	}
	
	public void addChildTagHandler( TagHandler pTagHandler )
	{
		mChildTagHandlers.add( pTagHandler );
	}
	
	/**
	 * The child handler for elements of the given name nested in this one, or null.
	 */
	TagHandler getChildTagHandler( String pName )
	{
		for ( TagHandler tagHandler : mChildTagHandlers ) 
		{
			if ( tagHandler.mName.equals( pName ) )
			{
				return tagHandler;
			}
		}
		return null;
	}
	
	String getName()
	{
		return mName;
	}
	
	void setTag( String pTagName, Attributes pAttributes )
	{
		mTagName = pTagName;
		mAttributes = pAttributes;
	}
	
	public String getTagName()
	{
		return mTagName;
	}
	
	/**
	 * The attribute's value, or null when the element has none of that name.
	 */
	public String getStringAttribute( String pName )
	{
		return mAttributes.getValue( pName );
	}
	
	/**
	 * Throws NumberFormatException when the attribute is missing or not a whole number.
	 */
	public int getIntegerAttribute( String pName )
	{
		// Integer.parseInt takes a leading sign, so "-3" gives -3, but it does not trim: " 12"
		// throws.
		return Integer.parseInt( getStringAttribute( pName ) );
	}

	/**
	 * The hooks do nothing by default; a subclass overrides only those it needs.
	 */
	public void handleStartDocument() throws SAXException
	{
	}

	public void handleStartTag() throws SAXException
	{
	}

	public void handleEndTag() throws SAXException
	{
	}

	public void handleEndDocument() throws SAXException
	{
	}

	/**
	 * SAX may split one run of text over several calls, so join the pieces; whitespace between
	 * child elements also arrives here.
	 */
	public void handleCharacterData( String data ) throws SAXException
	{
	}
	
}
