/*
 * Exercises QueueRunner: equal items queued concurrently run only once, and a failing item does
 * not stop the items after it.
 */
package com.norlelix.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

public class QueueRunnerTest extends TestCase
{
	private class TestingQueueRunner extends QueueRunner<String>
	{
		private List<String> processed = new ArrayList<String>();
		
		@Override
		protected void processItem( final String item )
		{
			try
			{
				// The delay keeps each item at the head of the queue while later threads offer
				// equal ones, so isAlreadyDisplayed still sees them.
				Thread.sleep( 200 );
			}
			catch( InterruptedException e )
			{
				throw new RuntimeException();
			}
			
			synchronized( processed )
			{
				processed.add( item );
			}
		}
		
		public List<String> getProcessed()
		{
			return processed;
		}
	}
	
	public void testQueueRunner() throws Exception
	{
		// Threads start 10 ms apart: the second and fourth "1" find the first still queued, and
		// the second "3" finds the first "3" waiting, so only "1", "2" and "3" are processed.
		String[] testItems = new String[] { "1", "1", "2", "1", "3", "3" };
		
		final TestingQueueRunner runner = new TestingQueueRunner();
		
		for( final String item:testItems )
		{
			Thread thread = new Thread( new Runnable()
			{
				@Override
				public void run()
				{
					runner.queueItem( item );
				}
			} );
			
			thread.start();
			
			Thread.sleep( 10 );
		}
		
		// Two seconds comfortably covers three items at 200 ms each.
		Thread.sleep( 2000 );
		
		assertEquals( 3, runner.getProcessed().size() );
	}
	
	public void testFailingItemLeavesTheQueueRunning()
	{
		final List<String> processed = new ArrayList<String>();
		QueueRunner<String> runner = new QueueRunner<String>()
		{
			@Override
			protected void processItem( final String item )
			{
				if( item.equals( "bad" ) )
				{
					throw new IllegalStateException( item );
				}
				processed.add( item );
			}
		};
		try
		{
			// The runner catches and logs the exception from processItem, so queueItem returns
			// normally.
			runner.queueItem( "bad" );
		}
		catch( IllegalStateException e )
		{
			// Whether the caller hears of the failure is not the point here.
		}
		runner.queueItem( "good" );
		// Processing runs on the calling thread, so the list is complete as soon as queueItem
		// returns.
		assertEquals( Collections.singletonList( "good" ), processed );
	}
}
