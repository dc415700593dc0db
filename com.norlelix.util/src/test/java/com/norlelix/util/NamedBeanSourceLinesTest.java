/*
 * Builds NamedBeanSource from "name:value" text lines and from Properties, with translators
 * supplying display names and values.
 */
package com.norlelix.util;

import java.util.Properties;

import junit.framework.TestCase;

public class NamedBeanSourceLinesTest extends TestCase
{
	/**
	 * Maps only "key" to "Display" and everything else to null.
	 */
	private final ITranslation<String, String> translator = new ITranslation<String, String>()
	{
		public String translate( String value )
		{
			return "key".equals( value )? "Display": null;
		}
	};
	
	public void testCommentsAndSeparatorsInText() throws Exception
	{
		// Expected: "#key" is a comment, but " #key" with a leading space is not, and it becomes
		// the default item. "url" splits at its first colon only, and "novalue" has no colon and
		// is dropped, which leaves 2 items. A null translation falls back to the internal name.
		NamedBeanSource source = new NamedBeanSource( "#key:hidden\n #key:kept\nurl:http://a:80\nnovalue", translator );
		assertEquals( 2, source.getItems().size() );
		assertEquals( " #key", source.getDefaultItem().getInternalName() );
		assertEquals( "http://a:80", source.getItemByInternalName( "url" ).getValue() );
		assertEquals( "url", source.getItemByInternalName( "url" ).getDisplayName() );
	}
	
	public void testPropertiesWithValueTranslator() throws Exception
	{
		Properties properties = new Properties();
		properties.setProperty( "key", "key" );
		// With the second translator, the value of "key" is translated too.
		NamedBeanSource source = new NamedBeanSource( properties, translator, translator );
		assertEquals( "Display", source.getDefaultItem().getDisplayName() );
		assertEquals( "Display", source.getDefaultItem().getValue() );
	}
}
