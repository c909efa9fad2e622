// Stand-in for the AndEngine engine: reads required XML attributes; a missing one stops the
// parse.
package org.andengine.util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SAXUtils {
	public static String getAttributeOrThrow(Attributes pAttributes, String pAttributeName)
			throws SAXException {
		final String value = pAttributes.getValue(pAttributeName);
		if (value == null) {
			// AndEngine's SAXUtils throws an unchecked IllegalArgumentException here, not
			// SAXException.
			throw new SAXException("No value found for attribute '" + pAttributeName + "'");
		}
		return value;
	}

	public static int getIntAttributeOrThrow(Attributes pAttributes, String pAttributeName)
			throws SAXException {
		try {
			return Integer.parseInt(getAttributeOrThrow(pAttributes, pAttributeName));
		} catch (NumberFormatException e) {
			throw new SAXException("Attribute '" + pAttributeName + "' is not a number", e);
		}
	}
}
