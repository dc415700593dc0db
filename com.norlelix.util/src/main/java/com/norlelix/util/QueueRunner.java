package com.norlelix.util;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Items run one at a time on the thread of whichever queueItem call set the running flag; the
 * others return at once.
 */
public abstract class QueueRunner<T>
{
	private Queue<T> queue = new LinkedBlockingQueue<T>();
	private boolean[] running = new boolean[ 1 ];
	
	public void queueItem( final T item )
	{
		// An item equal to one still waiting or in progress is not queued again.
		boolean alreadyDisplayed = false;
		synchronized( queue )
		{
			// Checked and offered under one lock, so two equal items can't both pass the check.
			alreadyDisplayed = isAlreadyDisplayed( item );
			if( !alreadyDisplayed )
			{
				queue.offer( item );
			}
		}
		
		if( !alreadyDisplayed )
		{
			runQueue();
		}
	}
	
	protected boolean isAlreadyDisplayed( final T item )
	{
		if( queue.size() > 0
			&& queue.contains( item ) )
		{
			return true;
		}
		return false;
	}
	
	private void runQueue()
	{
		synchronized( running )
		{
			if( running[ 0 ] )
			{
				return;
			}
			
			running[ 0 ] = true;
		}
		
		boolean hasMore = false;
		synchronized( queue )
		{
			hasMore = queue.size() > 0;
		}
		
		while( hasMore )
		{
			T item = null;
			synchronized( queue )
			{
				// Peek, then poll after processing, so the item in progress stays in the queue and
				// its duplicates are still rejected.
				item = queue.peek();
			}
			
			if( item != null )
			{
				// A failing item is logged and dropped, so the items after it still run.
				try
				{
					processItem( item );
				}
				catch( RuntimeException e )
				{
					LogUtil.error( "Error while processing a queued item", e );
				}
				
				queue.poll();
			}
			
			synchronized( queue )
			{
				hasMore = queue.size() > 0;
			}
		}
		
		synchronized( running )
		{
			running[ 0 ] = false;
		}
		
		// An item queued after the last check found the flag still set and left itself to this run.
		synchronized( queue )
		{
			hasMore = queue.size() > 0;
		}
		if( hasMore )
		{
			runQueue();
		}
	}
	
	protected abstract void processItem( T item );
}
