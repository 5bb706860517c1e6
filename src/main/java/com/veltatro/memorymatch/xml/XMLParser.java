package com.veltatro.memorymatch.xml;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a document with the JDK's SAX parser and hands each element to the TagHandler of its
 * name: the root handler for the document element, and the child handlers below it.
 */
public class XMLParser extends DefaultHandler 
{

	/**
	 * Has no children, so every element nested in an unhandled one stays unhandled too.
	 */
	private static final TagHandler UNHANDLED = new TagHandler( "" );

	/**
	 * Must be set before parse: startDocument and startElement use it without a null check.
	 */
	private TagHandler mElementHandler;
	
	/** The handlers of the open elements; UNHANDLED stands for an element that none handles. */
	private Deque<TagHandler> mOpenHandlers = new ArrayDeque<TagHandler>();
	
	public void setElementHandler( TagHandler pTagHandler )
	{
		mElementHandler = pTagHandler;
	}
	
	/**
	 * A document that is not well formed ends in a SAXException.
	 */
	public void parse( InputSource pInputSource ) 
		throws ParserConfigurationException, SAXException, IOException
	{
		// Drops entries left by a parse that ended in an exception, so the next document starts at
		// its root.
		mOpenHandlers.clear();
		SAXParserFactory.newInstance().newSAXParser().parse( pInputSource, this );
	}

	@Override
	public void startDocument() throws SAXException
	{
		mElementHandler.handleStartDocument();
	}

	@Override
	public void startElement( String pUri, String pLocalName, String pQName, Attributes pAttributes ) 
		throws SAXException
	{
		TagHandler tagHandler = null;
		if ( mOpenHandlers.isEmpty() )
		{
			// Only the document element is compared with the root handler; a root of another name
			// leaves the whole document unhandled.
			if ( mElementHandler.getName().equals( pQName ) )
			{
				tagHandler = mElementHandler;
			}
		}
		else
		{
			tagHandler = mOpenHandlers.peek().getChildTagHandler( pQName );
		}
		
		// Pushed for every element, handled or not, so each endElement pops its own entry.
		mOpenHandlers.push( tagHandler == null ? UNHANDLED : tagHandler );
		if ( tagHandler != null )
		{
			// Set before the hook so handleStartTag can read the name and attributes.
			tagHandler.setTag( pQName, pAttributes );
			tagHandler.handleStartTag();
		}
	}

	@Override
	public void characters( char[] pChars, int pStart, int pLength ) throws SAXException
	{
		if ( mOpenHandlers.peek() != UNHANDLED )
		{
			mOpenHandlers.peek().handleCharacterData( new String( pChars, pStart, pLength ) );
		}
	}

	@Override
	public void endElement( String pUri, String pLocalName, String pQName ) throws SAXException
	{
		TagHandler tagHandler = mOpenHandlers.pop();
		if ( tagHandler != UNHANDLED )
		{
			tagHandler.handleEndTag();
		}
	}

	@Override
	public void endDocument() throws SAXException
	{
		mElementHandler.handleEndDocument();
	}

}
