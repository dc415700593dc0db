/*
 * Stores a string-to-string map in a text file, one "key, delimiter, value" line per entry; the
 * delimiter is a space unless another is given. Every getter rereads the whole file and every
 * setter rewrites it, all under one lock object, so concurrent setValue calls on one instance do
 * not lose each other's updates. A read that throws leaves readFailed set, and setValue then skips
 * the write rather than overwriting the file with the partial map.
 */
package com.norlelix.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapFile
{
	private Object lock = new Object();
	private File file;
	private String delimeter;
	/**
	 * Set by a read that failed partway, so that setValue does not write back its part of the file.
	 */
	private boolean readFailed;
	
	public MapFile( String fullpath )
	{
		this( new File( fullpath ), " " );
	}
	
	public MapFile( String path, String argDelimeter )
	{
		this( new File( path ), argDelimeter );
	}
	
	public MapFile( File argFile )
	{
		this( argFile, " " );
	}
	
	public MapFile( File argFile, String argDelimeter )
	{
		delimeter = argDelimeter;
		file = argFile;
	}
	
	/**
	 * Returns null both when the file is missing and when the key is absent.
	 */
	public String getValue( String key )
	{
		return read().get( key );
	}
	
	public Map<String, String> getMap()
	{
		return Collections.unmodifiableMap( read() );
	}
	
	public boolean setMap( Map<String, String> map )
	{
		synchronized( lock )
		{
			return write( map );
		}
	}
	
	public void setValue( String key, String value )
	{
		synchronized( lock )
		{
			Map<String, String> config = read();
			// readFailed is an instance field set by the read just above; both run inside the same
			// lock, so no other thread can reset it in between.
			if( !readFailed )
			{
				config.put( key, value );
				write( config );
			}
		}
	}
	
	private Map<String, String> read()
	{
		synchronized( lock )
		{
			BufferedReader buffer = null;
			Map<String, String> config = new LinkedHashMap<String, String>( 20 );
			// Reset on every read, so one failure does not block later writes.
			readFailed = false;
			try
			{
				if( FileSystem.fileExists( file.getAbsolutePath() ) )
				{
					buffer = new BufferedReader( new FileReader( file ) );
					String line;
					
					while( buffer.ready() && ( line = buffer.readLine() ) != null )
					{
						int index = line.indexOf( delimeter );
						// Only the first delimiter splits the line: with a space delimiter,
						// "timeout 30 s" gives key "timeout" and value "30 s". Lines with no
						// delimiter, or that start with it (an empty key), are skipped.
						if( index > 0 )
						{
							String key = line.substring( 0, index );
							String value = line.substring( index + delimeter.length() );
							config.put( key, value );
						}
					}
				}
			}
			catch( IOException ioe )
			{
				LogUtil.error( "", ioe );
				readFailed = true;
			}
			finally
			{
				FinallyClose.safeClose( buffer );
			}
			return config;
		}
	}
	
	private boolean write( Map<String, String> config )
	{
		synchronized( lock )
		{
			BufferedWriter buffer = null;
			try
			{
				FileSystem.ensurePathExist( file.getParent() );
				// FileWriter truncates the file, so the given map replaces all prior content; keys
				// and values are trimmed and must be non-null.
				buffer = new BufferedWriter( new FileWriter( file ) );
				
				for( Map.Entry<String, String> e : config.entrySet() )
				{
					buffer.write( e.getKey().trim() );
					buffer.write( delimeter );
					buffer.write( e.getValue().trim() );
					buffer.newLine();
					buffer.flush();
				}
				return true;
			}
			catch( IOException ioe )
			{
				LogUtil.error( "", ioe );
				return false;
			}
			finally
			{
				FinallyClose.safeClose( buffer );
			}
		}
	}
}
