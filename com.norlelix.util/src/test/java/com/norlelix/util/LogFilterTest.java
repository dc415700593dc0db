/*
 * Checks LogFilter's decision for a message and throwable pair. check returns false, suppressing
 * the entry, for a "Not Found (404)" cause on reads of the two service URLs. It returns true when
 * the URL path, the cause message or the exception class differs.
 */
package com.norlelix.util;

import junit.framework.TestCase;

public class LogFilterTest extends TestCase
{
	public void testValidUrl1() throws Exception
	{
		// The 404 text sits in the wrapped cause, not in the outer exception's message.
		Throwable ex = new RuntimeException( new RuntimeException("Not Found (404)"));
		String msg = "Error while reading a resource http://service-a.example:3000/accounts/1/software_services?filter=active";
		LogFilter filter = new LogFilter();
		assertFalse(filter.check( msg, ex ));
	}
	
	public void testValidUrl2() throws Exception
	{
		Throwable ex = new RuntimeException( new RuntimeException("Not Found (404)"));
		String msg = "Error while reading a resource http://service-b.example:3300/accounts/20/services?filter=active";
		LogFilter filter = new LogFilter();
		assertFalse(filter.check( msg, ex ));
	}

	public void testBadUrl() throws Exception
	{
		Throwable ex = new RuntimeException( new RuntimeException("Not Found (404)"));
		// Same host and port as the previous case, but the path ends in "orders" rather than
		// "services", so the entry is kept.
		String msg = "Error while reading a resource http://service-b.example:3300/accounts/20/orders?filter=active";
		LogFilter filter = new LogFilter();
		assertTrue(filter.check( msg, ex ));
	}
	
	public void testOtherErrorMessage() throws Exception
	{
		Throwable ex = new RuntimeException( new RuntimeException("OK (200)"));
		String msg = "Error while reading a resource http://service-b.example:3300/accounts/20/services?filter=active";
		LogFilter filter = new LogFilter();
		assertTrue(filter.check( msg, ex ));
	}
	
	public void testOtherErrorClass() throws Exception
	{
		// A bare NullPointerException has no cause and no message, so it never matches the 404
		// case.
		Throwable ex = new NullPointerException();
		String msg = "Error while reading a resource http://service-b.example:3300/accounts/20/services?filter=active";
		LogFilter filter = new LogFilter();
		assertTrue(filter.check( msg, ex ));
	}
}
