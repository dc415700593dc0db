/*
 * Verifies that two CRLF-separated lines become two beans, with values from the text and display
 * names from the translator.
 */
package com.norlelix.util;

import junit.framework.TestCase;

public class NamedBeanSourceTest extends TestCase
{
	/**
	 * Returns null for any other key, which makes NamedBeanSource fall back to the internal name.
	 */
	private class TestingTranslation implements ITranslation<String, String>
	{
		@Override
		public String translate( String value )
		{
			if( value.equals( "key1" ) )
			{
				return "display1";
			}
			else if( value.equals( "key2" ) )
			{
				return "display2";
			}
			return null;
		}
	}
	
	public void testSimple() throws Exception
	{
		NamedBeanSource source = new NamedBeanSource( "key1:value1\r\nkey2:value2", new TestingTranslation() );
		
		assertEquals( 2, source.getItems().size() );
		assertEquals( "display1", source.getItemByInternalName( "key1" ).getDisplayName() );
		assertEquals( "display2", source.getItemByInternalName( "key2" ).getDisplayName() );
		assertEquals( "value1", source.getItemByInternalName( "key1" ).getValue() );
		assertEquals( "value2", source.getItemByInternalName( "key2" ).getValue() );
	}
}
