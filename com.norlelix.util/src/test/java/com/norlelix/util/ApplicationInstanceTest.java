/*
 * Tests that a second start of an ApplicationInstance answers false and that listeners of the
 * first instance hear of it exactly once. The file-based kind is tried from a second JVM process,
 * and the socket-based kind within this process. The counter heard is shared with listener threads
 * and guarded by its own monitor.
 */
package com.norlelix.util;

import java.io.File;

import junit.framework.TestCase;

public class ApplicationInstanceTest extends TestCase
{
	/**
	 * A one-element array lets the anonymous listener change the count. It also serves as the lock
	 * and wait object.
	 */
	private final int[] heard = new int[ 1 ];
	
	private void listenTo( ApplicationInstance instance )
	{
		instance.addListener( new InstanceListener()
		{
			public void otherInstanceStarted()
			{
				synchronized( heard )
				{
					heard[ 0 ]++;
					heard.notifyAll();
				}
			}
		} );
	}
	
	private void waitToHear() throws InterruptedException
	{
		synchronized( heard )
		{
			// A notice that arrived before this point is already counted, so the test waits only
			// while nothing has been heard, and then for at most five seconds.
			if( heard[ 0 ] == 0 )
			{
				heard.wait( 5000 );
			}
		}
		assertEquals( 1, heard[ 0 ] );
	}
	
	public void testSecondFileBasedStartInAnotherProcess() throws Exception
	{
		LocalStoreUtil.ensureLocalStoreExists();
		ApplicationInstance first = new FileBasedApplicationInstance();
		assertTrue( first.start() );
		listenTo( first );
		
		// Runs this class's main in a new JVM with the same class path. The exit value 3 means
		// that process's start found the first instance.
		Process second = new ProcessBuilder( System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty( "java.class.path" ), getClass().getName() ).inheritIO().start();
		assertEquals( 3, second.waitFor() );
		waitToHear();
	}
	
	public void testSecondSocketBasedStart() throws Exception
	{
		ApplicationInstance first = new SocketBasedApplicationInstance();
		assertTrue( first.start() );
		listenTo( first );
		assertFalse( new SocketBasedApplicationInstance().start() );
		waitToHear();
	}
	
	/**
	 * The second process: exits with 3 when its start finds the first instance.
	 */
	public static void main( String[] args )
	{
		System.exit( new FileBasedApplicationInstance().start()? 0: 3 );
	}
}
