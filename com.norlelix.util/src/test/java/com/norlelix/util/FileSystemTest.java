/*
 * Exercises FileSystem's temp and path helpers inside the temp folder of LocalStoreUtil. That
 * folder's expected path is built from the APPDATA environment variable.
 */
package com.norlelix.util;

import java.io.File;

import junit.framework.TestCase;

public class FileSystemTest extends TestCase
{
	public void testTempFilesAndCleanTempDir() throws Exception
	{
		assertEquals( System.getenv( "APPDATA" ) + File.separator + "PepperShop" + File.separator + "temp",
				LocalStoreUtil.getTempDir() );
		// The suffix is given without a dot. Names come out as prefix, digits, dot, suffix.
		File scaled = FileSystem.createTempFile( "scaled_image_", "png" );
		File kept = FileSystem.createTempFile( "orders_", "xml" );
		assertTrue( scaled.getName().matches( "scaled_image_\\d+\\.png" ) );
		FileSystem.stringToFile( "image", scaled.getPath() );
		FileSystem.stringToFile( "line 1\nline 2", kept.getPath() );
		
		// Cleaning is expected to delete the scaled_image_ file but keep the orders_ file.
		FileSystem.cleanTempDir();
		assertFalse( scaled.exists() );
		// The one-argument fileToString is expected to drop line breaks, while the charset variant
		// keeps them. A file that no longer exists reads as null.
		assertEquals( "line 1line 2", FileSystem.fileToString( kept.getPath() ) );
		assertEquals( "line 1\nline 2", FileSystem.fileToString( kept.getPath(), "UTF-8" ) );
		assertNull( FileSystem.fileToString( scaled.getPath() ) );
		
		String nested = LocalStoreUtil.getTempDir() + File.separator + "a" + File.separator + "b";
		// ensureDirectoryExists is expected to answer false for the two-level path, where
		// ensurePathExist answers true. The last step removes "a" again.
		assertFalse( FileSystem.ensureDirectoryExists( nested ) );
		assertTrue( FileSystem.ensurePathExist( nested ) );
		assertTrue( FileSystem.deleteRecurrently( LocalStoreUtil.getTempDir() + File.separator + "a" ) );
	}
}
