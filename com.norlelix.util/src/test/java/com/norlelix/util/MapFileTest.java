/*
 * A value written through one MapFile is expected to be read back by a fresh instance over the
 * same file. A key set twice keeps its last value (13, size 2), and values come back trimmed.
 */
package com.norlelix.util;

import java.io.File;
import java.util.Map;

import junit.framework.TestCase;

public class MapFileTest extends TestCase
{
	public void testRoundTripAndLinesWithoutDelimiter() throws Exception
	{
		File file = FileSystem.createTempFile( "delme", "map" );
		MapFile map = new MapFile( file );
		map.setValue( "shop", " Corner shop " );
		map.setValue( "orders", "12" );
		map.setValue( "orders", "13" );
		
		Map<String, String> read = new MapFile( file ).getMap();
		assertEquals( 2, read.size() );
		assertEquals( "Corner shop", read.get( "shop" ) );
		assertEquals( "13", read.get( "orders" ) );
		
		// The file is rewritten by hand. Only the "name" line is expected to count, and its value
		// is everything after the first delimiter. Reading through the old instance picks up the
		// new content.
		FileSystem.stringToFile( "nodelimiter\n key\nname a b\n", file.getPath() );
		read = map.getMap();
		assertEquals( 1, read.size() );
		assertEquals( "a b", map.getValue( "name" ) );
	}
}
