/*
 * Plain holder of three strings: an internal name, a name to show and a value. Each is set and
 * read through its own accessor without checks, and each is null until set.
 */
package com.norlelix.util;

/**
 * A value with an internal name and a name to show.
 */
public class NamedBean
{
	private String internalName;
	private String displayName;
	private String value;
	
	public String getInternalName()
	{
		return internalName;
	}
	
	public void setInternalName( String internalName )
	{
		this.internalName = internalName;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public void setDisplayName( String displayName )
	{
		this.displayName = displayName;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue( String value )
	{
		this.value = value;
	}
}
