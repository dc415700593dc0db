/*
 * Builds a list of NamedBean items from either "name:value" text lines or a Properties object.
 * Each value can optionally pass through a value translator. Each item's display name is then set
 * by translating its internal name, falling back to the internal name when the translation is
 * null. The constructors always load before naming, because propagateNames walks the items that
 * loadValues collected. For string input the list keeps the text order; lookups scan it linearly,
 * and getDefaultItem is simply its first item.
 */
package com.norlelix.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class NamedBeanSource
{
	private static final String VALUE_SEPARATOR = ":";
	private static final String COMMENT_CHARACTER = "#";
	
	private List<NamedBean> items = new ArrayList<NamedBean>();
	
	public NamedBeanSource( String values, ITranslation<String, String> translator )
	{
		this( values, translator, null );
	}
	
	public NamedBeanSource( String values, ITranslation<String, String> translator, ITranslation<String, String> valueTranslator )
	{
		loadValues( values, valueTranslator );
		propagateNames( translator );
	}
	
	public NamedBeanSource( Properties values, ITranslation<String, String> translator )
	{
		this( values, translator, null );
	}
	
	public NamedBeanSource( Properties values, ITranslation<String, String> translator, ITranslation<String, String> valueTranslator )
	{
		loadValues( values, valueTranslator );
		propagateNames( translator );
	}
	
	private void loadValues( String values, ITranslation<String, String> valueTranslator )
	{
		// Splits on LF or CRLF, so "a:1\r\nb:2" yields "a:1" and "b:2" with no stray carriage
		// return.
		String[] lines = values.split( "\\r?\\n" );
		for( String line:lines )
		{
			// Only lines starting with "#" count as comments; a "#" later in a line stays part of
			// the value.
			if( line.startsWith( COMMENT_CHARACTER ) )
			{
				continue;
			}
			
			String[] pair = splitOnFirst( line, VALUE_SEPARATOR );
			// Lines without a colon, such as blank ones, are skipped; so is "key:", because split
			// drops the trailing empty piece and leaves one element.
			if( pair.length != 2 )
			{
				continue;
			}
			NamedBean item = new NamedBean();
			item.setInternalName( pair[ 0 ] );
			
			String value = pair[ 1 ];
			if( valueTranslator != null )
			{
				value = valueTranslator.translate( value );
			}
			
			item.setValue( value );
			
			items.add( item );
		}
	}
	
	private void loadValues( Properties values, ITranslation<String, String> valueTranslator )
	{
		for( Object key:values.keySet() )
		{
			NamedBean item = new NamedBean();
			item.setInternalName( key.toString() );
			
			String value = ObjectUtils.toString( values.get( key ) );
			if( valueTranslator != null )
			{
				value = valueTranslator.translate( value );
			}
			
			item.setValue( value );
			
			items.add( item );
		}
	}
	
	private void propagateNames( ITranslation<String, String> translator )
	{
		for( NamedBean item:items )
		{
			// The translator must be non-null here, even though valueTranslator may be null.
			String display = translator.translate( item.getInternalName() );
			if( display == null )
			{
				display = item.getInternalName();
			}
			item.setDisplayName( display );
		}
	}
	
	private String[] splitOnFirst( String value, String separator )
	{
		String[] items = value.split( separator );
		if( items.length == 1 )
		{
			return items;
		}
		
		String[] result = new String[] { items[ 0 ], items[ 1 ] };
		for( int i = 2; i < items.length; i++ )
		{
			result[ 1 ] = result[ 1 ] + separator + items[ i ];
		}
		
		return result;
	}
	
	public NamedBean getDefaultItem()
	{
		// Returns null when no line or property produced an item.
		return ( items.size() > 0? items.get( 0 ): null );
	}
	
	public List<NamedBean> getItems()
	{
		// Returns the live list, so changes made by the caller affect later lookups.
		return items;
	}
	
	public void setItems( List<NamedBean> items )
	{
		this.items = items;
	}
	
	public NamedBean getItemByInternalName( String name )
	{
		for( NamedBean item:items )
		{
			if( name.equals( item.getInternalName() ) )
			{
				return item;
			}
		}
		return null;
	}
}
