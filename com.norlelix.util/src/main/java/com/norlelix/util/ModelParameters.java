package com.norlelix.util;

/**
 * Global mutable switches read directly by other classes.
 */
public class ModelParameters
{
	public static boolean testRun = false;
	
	// whether to start the shadow runner or not
	public static boolean lauchShadowRunner = true;
	
	// use special transport log file
	public static boolean transportLogOn = true;
	
	public static boolean journalOn = true;
	
	// use a thread pool
	public static boolean useThreadPool = true;
	/**
	 * The pool runs 3 core threads and grows to at most 4. keepAliveTime is 5*60 = 300.
	 */
	public static int corePoolSize = 3;
	public static int maxPoolSize = 4;
	public static long keepAliveTime = 5 * 60;
	
	// send logs to server
	public static boolean sendLogsToServer = true;
	
	// write console logs
	public static boolean consoleLog = false;
	
	public static boolean saveTransactions = false;
	public static String saveProductsTestPath = "D:/Java/Amsterdam/com.norlelix.ui/";
	
	// period to poll for new orders
	public static int ordersPollingInterval = 2*60;
	
	// network timeouts
	public static String modificationTimeout = "30000";
	/**
	 * Timeouts are held as strings, not numbers.
	 */
	public static String defaultReadTimeout = "30000";
	public static String eventsTimeout = "30000";
	public static String productsTimeout = "120000";
	
	public static int httpCallAttemts = 3;
	
	// waiting connections warning
	public static int connectionWarningTimeout = 5*60;
}
