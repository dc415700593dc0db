package com.norlelix.product.workbench.test;

import com.norlelix.resourcefw.service.ErrorHandler;
import com.norlelix.ui.order.BeepingThread;
import com.norlelix.ui.util.DialogItem;
import com.norlelix.ui.util.DialogUtil;
import com.norlelix.ui.util.Messages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * An error handler that passes the error to the most appropriate user dialog.
 */
public class ResourceServiceErrorHandler implements ErrorHandler {

	/**
	 * Keys are the exact message texts the resource service reports. Any other text falls back to
	 * the generic dialog.
	 */
	private Map<String, DialogItem> dialogItems = new HashMap<String, DialogItem>();
	private Shell shell;
	private static final String title = Messages.getString("ResourceServiceErrorHandler.Title"); //$NON-NLS-1$

	public ResourceServiceErrorHandler(Shell shell) {
		this.shell = shell;
		configureTranslations();
	}
	
	private void configureTranslations() {

		final String orderPollingErrorMessage = Messages.getString("ResourceServiceErrorHandler.OrderEventHandlingError"); //$NON-NLS-1$
		
		dialogItems.put(
				
			    // error reported by the resource service when reloading on a server event fails
				"Error while reloading a resource on a server event", //$NON-NLS-1$
				new DialogItem(shell, title, orderPollingErrorMessage, new Runnable() {

			    @SuppressWarnings("synthetic-access")
				public void run() {
					
		            // Beep for up to a minute while asking whether to log in again
            	    
					MessageBox messageBox = new MessageBox(
							shell, 
							SWT.ICON_ERROR | SWT.YES | SWT.NO);
					messageBox.setText(title);
					messageBox.setMessage(orderPollingErrorMessage);

					final BeepingThread beeper = new BeepingThread();
					// A one-element array, so the beeping thread can read the flag that is set
					// once the dialog closes.
					final boolean[] stop = new boolean[1];
					stop[0] = false;
					
					Thread beepingThread = new Thread(new Runnable() {
						
						@Override
                        public void run() {
							
							long start = System.currentTimeMillis();
							
							// Beeps repeatedly until 60000 ms (one minute) have passed or the
							// dialog has been answered.
							while (System.currentTimeMillis() - start < 60000 && !stop[0])
								try {
									beeper.playSound();
									// Read under the lock the answer sets it under, so the
									// beeping ends once the dialog has been answered.
									synchronized (stop) {
										if (stop[0]) {
											break;
										}
									}
								} catch (InterruptedException e) {
									// Restores the interrupt flag. The loop still runs until the
									// time is up or stop is set.
									Thread.currentThread().interrupt();
								}
						}
					});
					// A daemon thread, so the beeping cannot keep the JVM alive after the
					// workbench closes.
					beepingThread.setDaemon(true);
					beepingThread.start();
					
                    // Blocks until the user answers.
                    int answer = messageBox.open();
                    synchronized (stop) {
                    	stop[0] = true;
            		}
                    
                    if (answer == SWT.YES) {
            			// YES replaces the current LoginProcessor with a relogin that starts at
            			// once.
            			LoginProcessor.create(shell, null, true, true);
                    }
					
			    }
		}));
		
	}

	@Override
	public void error(String message) {
		
		// Show if there's a specific message to be shown for this case
		final DialogItem itemToShow = dialogItems.get(message);
		if (itemToShow != null)
		    DialogUtil.showErrorMessage(itemToShow);
		else
			// Show a default message
			DialogUtil.showErrorMessage(shell, title, message);
	}
}
