/*
 * Extracts a single capture group from text and throws unless the pattern matches exactly once.
 */
package com.norlelix.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils
{
	public static String reString( String re, String text )
	{
		if( text == null )
		{
			throw new RuntimeException( "Could not find value, null text" );
		}
		
		// With MULTILINE, ^ and $ match at every line break, not only at the ends of the text.
		Pattern pattern = Pattern.compile( re,
				Pattern.MULTILINE );
		Matcher m = pattern.matcher( text );
		if( m.find() )
		{
			// The pattern must define group 1, or group throws.
			String result = m.group( 1 );
			// A second match is an error, so the captured value has to be unique in the text.
			if( m.find() )
			{
				throw new RuntimeException( "Found a pattern twice! " + re );
			}
			return result;
		}
		else
		{
			throw new RuntimeException( "Could not find value" );
		}
	}
}
