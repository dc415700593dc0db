/*
 * Each method feeds fixed inputs to one helper class and checks its outputs. isYesterday depends
 * on the current clock, the calendars depend on the default time zone, and the settings test
 * expects fixed configured values.
 */
package com.norlelix.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.xml.sax.helpers.AttributesImpl;

import junit.framework.TestCase;

/**
 * The small text, date and parsing helpers the client's parts rest on.
 */
public class TextUtilTest extends TestCase
{
	public void testCalendarDayIntervals()
	{
		// Calendar months count from zero, hence the constants. Noon to 00:30 next day is only
		// 12.5 hours, yet the interval is 1, so days are counted by date. Swapped order flips the
		// sign, and null gives 0.
		Date noon = new GregorianCalendar( 2026, Calendar.MARCH, 28, 12, 0 ).getTime();
		Date nextNight = new GregorianCalendar( 2026, Calendar.MARCH, 29, 0, 30 ).getTime();
		assertEquals( 1, CalendarUtil.getIntervalInDays( noon, nextNight ) );
		assertEquals( -1, CalendarUtil.getIntervalInDays( nextNight, noon ) );
		assertEquals( 0, CalendarUtil.getIntervalInDays( null, new Date() ) );
		
		// createDay cuts the time to midnight. createNextDay must return a new calendar, since day
		// still reads 28 afterwards.
		Calendar day = CalendarUtil.createDay( noon );
		assertEquals( 0, day.get( Calendar.HOUR_OF_DAY ) );
		assertEquals( 29, CalendarUtil.createNextDay( day ).get( Calendar.DATE ) );
		assertEquals( 28, day.get( Calendar.DATE ) );
		
		Calendar yesterday = Calendar.getInstance();
		yesterday.add( Calendar.DATE, -1 );
		assertTrue( CalendarUtil.isYesterday( yesterday ) );
		// clear() zeroes the time first. The same day of year one year back must not count as
		// yesterday, so the year is compared too.
		Calendar yearBefore = Calendar.getInstance();
		yearBefore.clear();
		yearBefore.set( Calendar.YEAR, yesterday.get( Calendar.YEAR ) - 1 );
		yearBefore.set( Calendar.DAY_OF_YEAR, yesterday.get( Calendar.DAY_OF_YEAR ) );
		assertFalse( CalendarUtil.isYesterday( yearBefore ) );
		assertFalse( CalendarUtil.isYesterday( Calendar.getInstance() ) );
	}
	
	public void testCharsetEscaping() throws Exception
	{
		assertEquals( "caf\\u00e9 \\u20ac", CharsetUtil.escapeString( "café €" ) );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each line read is escaped and ended with a plain \n, so \r\n becomes \n and a final \n
		// is added.
		CharsetUtil.translateStream( new ByteArrayInputStream( "a=é\r\nb=ok".getBytes( "UTF-8" ) ), out );
		assertEquals( "a=\\u00e9\nb=ok\n", out.toString() );
	}
	
	public void testDateInGMT()
	{
		// 21:15 in GMT+3 is 18:15 GMT. Only the date and hour are kept, as "yyyyMMdd_HH".
		GregorianCalendar date = new GregorianCalendar( TimeZone.getTimeZone( "GMT+3" ) );
		date.clear();
		date.set( 2010, Calendar.SEPTEMBER, 26, 21, 15 );
		assertEquals( "20100926_18", DateUtil.formatDateInGMT( date.getTime() ) );
	}
	
	public void testRegexFindsExactlyOneMatch()
	{
		// ^ and $ match at line ends here, so "id=42" on the second line gives group 1, "42".
		assertEquals( "42", RegexUtils.reString( "^id=(\\d+)$", "name=a\nid=42" ) );
		assertFails( "Could not find value", "id=(\\d+)", "name=a" );
		assertFails( "Found a pattern twice! id=(\\d+)", "id=(\\d+)", "id=1 id=2" );
		assertFails( "Could not find value, null text", "id=(\\d+)", null );
	}
	
	/**
	 * fail() throws an Error, not a RuntimeException, so a call that does not throw slips past the
	 * catch and fails the test.
	 */
	private void assertFails( String message, String re, String text )
	{
		try
		{
			RegexUtils.reString( re, text );
			fail();
		}
		catch( RuntimeException e )
		{
			assertEquals( message, e.getMessage() );
		}
	}
	
	public void testParserAttributes()
	{
		AttributesImpl attributes = new AttributesImpl();
		attributes.addAttribute( "", "url", "url", "CDATA", "ftp://host/1" );
		attributes.addAttribute( "", "href", "href", "CDATA", "HTTP://host/shops/1" );
		attributes.addAttribute( "", "name", "name", "CDATA", "Corner" );
		attributes.addAttribute( "", "included", "included", "CDATA", "YES" );
		// The href value is expected, not the ftp url. "YES" counts as included, a missing
		// attribute does not, and null attributes give a null url.
		assertEquals( "HTTP://host/shops/1", ParserUtil.getUrl( attributes ) );
		assertEquals( "Corner", ParserUtil.getName( attributes ) );
		assertTrue( ParserUtil.isIncluded( attributes ) );
		assertFalse( ParserUtil.isIncluded( new AttributesImpl() ) );
		assertNull( ParserUtil.getUrl( null ) );
	}
	
	public void testObjectUtils()
	{
		// Underscores become spaces, the first letter is capitalised and the rest lowered. A blank
		// string passes unchanged.
		assertEquals( "Order status", ObjectUtils.humanize( "ORDER_STATUS" ) );
		assertEquals( " ", ObjectUtils.humanize( " " ) );
		// The cause must follow the outer exception, starting on its own line.
		String trace = ObjectUtils.throwableToString( new RuntimeException( "outer", new IllegalStateException( "inner" ) ) );
		assertTrue( trace.indexOf( "java.lang.RuntimeException: outer" ) < trace.lastIndexOf( "java.lang.IllegalStateException: inner" ) );
		assertTrue( trace.contains( "\njava.lang.IllegalStateException: inner" ) );
	}
	
	public void testHexToString()
	{
		// Each pair of hex digits is one byte read as UTF-8, so the expected text has fewer
		// characters than there are bytes.
		assertEquals( "Shop é", StringUtil.hexToString( "53686f7020c3a9" ) );
	}
	
	public void testApplicationSettings()
	{
		assertEquals( "http://localhost:3000", ApplicationSettings.getResourceServerAddress() );
		assertFalse( ApplicationSettings.isForceCustomerService() );
		Calendar revision = Calendar.getInstance();
		revision.setTime( ApplicationSettings.getRevisionDate() );
		assertEquals( 2026, revision.get( Calendar.YEAR ) );
		assertEquals( Calendar.DECEMBER, revision.get( Calendar.MONTH ) );
	}
}
