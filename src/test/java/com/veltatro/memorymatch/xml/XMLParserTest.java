/*
 * Feeds level XML from strings through XMLParser with a level handler that owns a line handler.
 * The tests check the error on malformed input and which line tags add faces to the Level.
 */
package com.veltatro.memorymatch.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParserTest {

    /**
     * Only the opening tag: each test appends the body and the closing tag.
     */
    private static final String LEVEL = "<level cols=\"2\" rows=\"3\" time=\"40\" timeup=\"3\" size=\"128\" back=\"b.png\">";

    private static Level parse(String pXml) throws Exception {
        Level level = new Level(1);
        // Both handlers write into the same Level; the line handler is registered as a child of
        // the level handler.
        XMLHandler xmlHandler = new XMLHandler(XMLConstants.TAG_LEVEL.getValue(), level);
        xmlHandler.addChildTagHandler(new XMLHandler(XMLConstants.TAG_LINE.getValue(), level));
        XMLParser xmlParser = new XMLParser();
        xmlParser.setElementHandler(xmlHandler);
        xmlParser.parse(new InputSource(new StringReader(pXml)));
        return level;
    }

    @Test
    public void aMalformedLevelEndsInASAXException() {
        assertThrows(SAXException.class, () -> parse(LEVEL + "<line face=\"a.png\"></level>"));
    }

    @Test
    public void onlyLinesInsideTheLevelAddFaces() throws Exception {
        // The line inside note is not a direct child of level, so only a.png and c.png are added.
        Level level = parse(LEVEL + "<line face=\"a.png\"/><note><line face=\"x.png\"/></note><line face=\"c.png\"/></level>");
        assertEquals(3, level.getRows());
        assertEquals("b.png", level.getBack());
        assertEquals(Arrays.asList("a.png", "c.png"), level.getTopList());
    }
}
