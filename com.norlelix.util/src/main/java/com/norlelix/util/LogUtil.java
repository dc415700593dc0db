/*
 * Configures log4j and routes the application's log calls through a filter. initialize resets the
 * whole log4j configuration and sets the "com.norlelix" and "net.sf" loggers to INFO. It then
 * attaches the same appenders to both: the caller-supplied ones, an optional console appender and
 * a rolling file in the local store. Each level method funnels into addEntry, which drops entries
 * the shared LogFilter rejects and forwards the rest to the "com.norlelix" logger at the matching
 * level. getFileName reports the path built by the last initialize, and null before any call.
 */
package com.norlelix.util;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Static facade: every entry passes LogFilter before it reaches the "com.norlelix" logger.
 */
public class LogUtil
{
	/**
	 * log4j parses this size string. Together with LOG_PARTS of 3, a rollover keeps the current
	 * file plus at most three backups, about 4 MB in all.
	 */
	private static final String LOG_FILE_SIZE = "1024KB";
	private static final int LOG_PARTS = 3;
	
	/**
	 * One filter instance is shared by every level method, and addEntry consults it before each
	 * entry.
	 */
	private static LogFilter filter = new LogFilter();
	private static String fileName;
	public static void initialize( String nameBase, Appender... specialAppenders )
	{
		// Resetting first removes the appenders from an earlier call, so calling initialize again
		// does not write each entry twice.
		LogManager.resetConfiguration();
		
		Logger logger = LogManager.getLogger( "com.norlelix" );
		// At INFO, debug entries can pass the filter but are then discarded by the logger itself.
		logger.setLevel( Level.INFO );
		
		Logger loggerSF = LogManager.getLogger( "net.sf" );
		loggerSF.setLevel( Level.INFO );
		
		for( Appender item:specialAppenders )
		{
			logger.addAppender( item );
			loggerSF.addAppender( item );
		}
		
		Layout layout = new PatternLayout( "%d{yyyy-MM-dd HH:mm:ss} %-5p: %m%n" );
		
		if( ModelParameters.consoleLog )
		{
			Appender appender = new ConsoleAppender( layout );
			logger.addAppender( appender );
			loggerSF.addAppender( appender );
		}
		
		// The store directory must exist before the RollingFileAppender below tries to create its
		// file inside it.
		LocalStoreUtil.ensureLocalStoreExists();
		fileName = LocalStoreUtil.getLocalStorePath() + File.separator + nameBase + ".log";
		try
		{
			// Opening with append set to true keeps earlier entries across restarts instead of
			// truncating the file.
			RollingFileAppender appender = new RollingFileAppender( layout, fileName, true );
			appender.setMaxFileSize( LOG_FILE_SIZE );
			appender.setMaxBackupIndex( LOG_PARTS );
			
			logger.addAppender( appender );
			loggerSF.addAppender( appender );
		}
		catch( IOException ex )
		{
			// A log file that cannot be opened aborts initialize with an unchecked exception, but
			// the console and caller appenders added above stay attached.
			throw new RuntimeException( ex );
		}
	}
	
	public static String getFileName()
	{
		return fileName;
	}
	
	public static void debug( Object entry )
	{
		addEntry( Level.DEBUG, entry, null );
	}
	
	public static void debug( Object entry, Throwable error )
	{
		addEntry( Level.DEBUG, entry, error );
	}
	
	public static void info( Object entry )
	{
		addEntry( Level.INFO, entry, null );
	}
	
	public static void info( Object entry, Throwable error )
	{
		addEntry( Level.INFO, entry, error );
	}
	
	public static void warn( Object entry )
	{
		addEntry( Level.WARN, entry, null );
	}
	
	public static void warn( Object entry, Throwable error )
	{
		addEntry( Level.WARN, entry, error );
	}
	
	public static void error( Object entry )
	{
		addEntry( Level.ERROR, entry, null );
	}
	
	public static void error( Object entry, Throwable error )
	{
		addEntry( Level.ERROR, entry, error );
	}
	
	public static void fatal( Object entry )
	{
		addEntry( Level.FATAL, entry, null );
	}
	
	public static void fatal( Object entry, Throwable error )
	{
		addEntry( Level.FATAL, entry, error );
	}
	
	private static void addEntry( Level type, Object entry, Throwable error )
	{
		if( filter.check( entry, error ) )
		{
			addEntryForType( type, entry, error );
		}
	}
	
	/**
	 * Levels are compared by identity against the five constants, so any other level, such as
	 * TRACE, produces no output; a null error logs the entry without a stack trace.
	 */
	private static void addEntryForType( Level type, Object entry, Throwable error )
	{
		if( type == Level.DEBUG )
		{
			LogManager.getLogger( "com.norlelix" ).debug( entry, error );
		}
		if( type == Level.WARN )
		{
			LogManager.getLogger( "com.norlelix" ).warn( entry, error );
		}
		if( type == Level.INFO )
		{
			LogManager.getLogger( "com.norlelix" ).info( entry, error );
		}
		if( type == Level.ERROR )
		{
			LogManager.getLogger( "com.norlelix" ).error( entry, error );
		}
		if( type == Level.FATAL )
		{
			LogManager.getLogger( "com.norlelix" ).fatal( entry, error );
		}
	}
}
