/*
 * Sends two errors and a debug message through LogUtil and reads its log file. The plain error is
 * expected with an "ERROR: " prefix. The text of the error naming a resource URL must not reach
 * the file, and the debug message is dropped as below INFO.
 */
package com.norlelix.util;

import junit.framework.TestCase;

public class LogUtilTest extends TestCase
{
	public void testEntriesPassTheFilterIntoTheLogFile() throws Exception
	{
		LogUtil.initialize( "logutiltest" );
		LogUtil.error( "order 17 could not be saved" );
		LogUtil.error( "Error while reading a resource http://localhost:3000/accounts/1/services?filter=active",
				new RuntimeException( "Not Found (404)" ) );
		LogUtil.debug( "below the INFO level" );
		
		String log = FileSystem.fileToString( LogUtil.getFileName() );
		assertTrue( log.contains( "ERROR: order 17 could not be saved" ) );
		assertFalse( log.contains( "services?filter=active" ) );
		assertFalse( log.contains( "below the INFO level" ) );
	}
}
