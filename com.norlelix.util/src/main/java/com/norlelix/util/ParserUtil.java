/*
 * SAX attribute helpers whose lookups return null for a missing attribute or a null Attributes
 * object. getUrl tries "url", then "uri", then "href", and returns the first value that isValidUrl
 * accepts.
 */
package com.norlelix.util;

import org.xml.sax.Attributes;

public class ParserUtil
{
	public static String getUrl( Attributes attributes )
	{
		String result = getAttributeValue( attributes, "url" );
		if( isValidUrl( result ) )
		{
			return result;
		}
		
		result = getAttributeValue( attributes, "uri" );
		if( isValidUrl( result ) )
		{
			return result;
		}
		
		result = getAttributeValue( attributes, "href" );
		if( isValidUrl( result ) )
		{
			return result;
		}
		
		return null;
	}
	
	public static String getName( Attributes attributes )
	{
		return getAttributeValue( attributes, "name" );
	}
	
	public static String getAttributeValue( Attributes attributes, String name )
	{
		int index;
		if( attributes != null && ( index = attributes.getIndex( name ) ) >= 0 )
		{
			return attributes.getValue( index );
		}
		return null;
	}
	
	public static boolean isValidUrl( String url )
	{
		if( url != null && url.toLowerCase().matches( "https?://.+" ) )
		{
			return true;
		}
		return false;
	}
	
	public static boolean isIncluded( Attributes attributes )
	{
		String attrValue = getAttributeValue( attributes, "included" );
		// Only "yes", in any case, counts as included; a missing attribute gives false.
		return "yes".equalsIgnoreCase( attrValue );
	}
	
	public static String stringBufferToString( StringBuffer value )
	{
		if( value == null )
		{
			return null;
		}
		return value.toString();
	}
}
