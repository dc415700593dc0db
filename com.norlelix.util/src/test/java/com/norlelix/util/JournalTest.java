/*
 * Checks that Journal markers collect the entries printed after they are set, until frozen. It
 * also checks which entries reach the output stream.
 */
package com.norlelix.util;

import java.io.ByteArrayOutputStream;

import junit.framework.TestCase;

public class JournalTest extends TestCase
{
	public void testMarkers() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The journal built on the stream becomes the instance that getInstance returns.
		Journal journal = Journal.initialize( out );
		assertSame( journal, Journal.getInstance() );
		// Printed before any marker exists, so no marker counts it.
		journal.println( new JournalEntry( "before", 1000, 1250, true ) );
		journal.setMarker( "open" );
		journal.setMarker( "frozen" );
		journal.println( new JournalEntry( "load", 1000, 1250, true ) );
		// Freezing stops "frozen" from collecting, so it keeps only "load". Freezing an unknown
		// name is expected not to throw, and an unknown name reads as an empty string.
		journal.freezeMarker( "frozen" );
		journal.freezeMarker( "unknown" );
		// An entry with a single time and false is still running. It joins "open" but is not
		// printed, while "load" prints as 1250 − 1000 = 250 ms.
		journal.println( new JournalEntry( "save", 2000, false ) );
		journal.println( "plain text" );
		
		assertEquals( 2, journal.getMarkedEntries( "open" ).size() );
		assertEquals( 1, journal.getMarkedEntries( "frozen" ).size() );
		assertTrue( journal.getMarkedAsString( "frozen" ).endsWith( "load (250 ms)" ) );
		assertTrue( journal.getMarkedAsString( "open" ).endsWith( "save (still running)" ) );
		assertEquals( "", journal.getMarkedAsString( "unknown" ) );
		
		String printed = out.toString();
		assertTrue( printed.contains( "load (250 ms)" ) );
		assertFalse( printed.contains( "save" ) );
		assertTrue( printed.contains( "plain text" ) );
	}
}
