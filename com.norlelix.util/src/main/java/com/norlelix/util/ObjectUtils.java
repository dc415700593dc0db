/*
 * Independent static helpers: null-aware equality and toString, stack-trace text for a throwable
 * and its cause chain, unwrapping to the deepest cause, repeated garbage collection,
 * underscore-to-words humanizing, and copying an array into a new list.
 */
package com.norlelix.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class ObjectUtils
{
	public static <T> boolean safeEquals( T val1, T val2 )
	{
		// Two nulls are equal; null against a non-null value is false.
		return val1 == null? val2 == null: val1.equals( val2 );
	}
	
	public static String throwableToString( Throwable t )
	{
		StringBuffer result = new StringBuffer( );
		
		result.append( getStackTrace( t ) );
		
		// Walks the cause chain until it reaches a throwable with no cause, appending each one's
		// trace after a newline.
		while( t.getCause() != null )
		{
			result.append( "\n" );
			result.append( getStackTrace( t.getCause() ) );
			t = t.getCause();
		}
		return result.toString();
	}
	
	public static String getStackTrace( Throwable t )
	{
		ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
		// The PrintStream encodes with the platform default charset, and toString decodes with the
		// same one.
		t.printStackTrace( new PrintStream( resultStream ) );
		
		return resultStream.toString();
	}
	
	public static void runGarbageCollection()
	{
		long freeMem = Runtime.getRuntime().freeMemory();
		
		int attempt = 0;
		
		// Collects again, up to three times, while a collection still frees more than 100 KB.
		do
		{
			freeMem = Runtime.getRuntime().freeMemory();
			Runtime.getRuntime().gc();
			
			attempt++;
		}
		while( Runtime.getRuntime().freeMemory() > freeMem + ( 1024 * 100 ) && attempt < 3 );
	}
	
	public static String toString( Object object )
	{
		return object == null? null: object.toString();
	}
	
	public static String humanize( String value )
	{
		if( value == null || value.trim().length() == 0 )
		{
			return value;
		}
		
		String result = value.replaceAll( "_", " " );
		// Only the first character is uppercased and the rest lowercased: "ORDER_STATUS" becomes
		// "Order status".
		return result.substring( 0, 1 ).toUpperCase() + result.toLowerCase().substring( 1 );
	}
	
	public static Throwable unwrapThrowable( Throwable t )
	{
		// Returns the deepest cause, or t itself when it has none; t must not be null.
		while( t.getCause() != null )
		{
			t = t.getCause();
		}
		return t;
	}
	
	public static <T> List<T> arrayToList( T[] array )
	{
		List<T> result = new ArrayList<T>();
		for( T item:array )
		{
			result.add( item );
		}
		
		return result;
	}
}
