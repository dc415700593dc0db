/*
 * Runs one Callable on a single-thread pool each time run() is called, waiting at most timeout
 * milliseconds. invokeAll cancels the task if it has not finished by then. stop() shuts the pool
 * down and interrupts a running task.
 */
package com.norlelix.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeoutRunner implements Runnable {
	private ThreadPoolExecutor threadPool;
	private List<Callable<Object>> task;
	private long timeout;
	
	public TimeoutRunner(Callable<Object> task, long timeout){
		super();
		// One thread with a one-slot queue.
		threadPool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1));
		// Wrapped in a list because invokeAll takes a collection.
		this.task = new ArrayList<Callable<Object>>();
		this.task.add(task);
		this.timeout = timeout;
	}

	@Override
	public void run() {
		try{
			// Locking the list makes concurrent run() calls take turns.
			synchronized (task) {
				try {
					threadPool.invokeAll(task, timeout, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch(Throwable t){
			t.printStackTrace();
		}
		
	}
	
	public void stop(){
		threadPool.shutdownNow();
	}

}
