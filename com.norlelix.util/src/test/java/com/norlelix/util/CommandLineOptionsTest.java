/*
 * Tests CommandLineOptions against three definitions: a required positional input at position 0, a
 * required keyed pair "-port", and an optional flag "-v". parse gives a map by option name, and
 * validate gives null or an error message.
 */
package com.norlelix.util;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class CommandLineOptionsTest extends TestCase
{
	private static final List<CommandLineOptionDef> DEFS = Arrays.asList(
			new CommandLineOptionDef( "input", "Input folder", null, false, 0, true ),
			new CommandLineOptionDef( "port", "Port", "-port", true, -1, true ),
			new CommandLineOptionDef( "verbose", "Verbose", "-v", false, -1, false ) );
	
	public void testParse()
	{
		Map<String, String> options = new CommandLineOptions(
				new String[] { "in", "-port", "3000" }, DEFS ).parse();
		assertEquals( "in", options.get( "input" ) );
		assertEquals( "3000", options.get( "port" ) );
		// An absent flag is expected to read "false", not to be missing.
		assertEquals( "false", options.get( "verbose" ) );
		
		// "-port" as the last token has no value after it, so port is expected to be absent from
		// the map, while the flag present reads "true".
		options = new CommandLineOptions( new String[] { "-v", "-port" }, DEFS ).parse();
		assertEquals( "true", options.get( "verbose" ) );
		assertFalse( options.containsKey( "port" ) );
	}
	
	public void testValidate()
	{
		assertNull( new CommandLineOptions( new String[] { "in", "-port", "1" }, DEFS ).validate() );
		assertEquals( "Missing required argument Port",
				new CommandLineOptions( new String[] { "in", "-v" }, DEFS ).validate() );
		// With only "-port 1" given, the expected complaint is about the argument count, not about
		// the missing input.
		assertEquals( "Not enough arguments",
				new CommandLineOptions( new String[] { "-port", "1" }, DEFS ).validate() );
		// A definition without a key but marked as a pair is rejected as badly described, even
		// when there are no arguments.
		assertEquals( "Bad description of option Broken", new CommandLineOptions( new String[0],
				Arrays.asList( new CommandLineOptionDef( "b", "Broken", null, true, 0, true ) ) ).validate() );
	}
}
