/*
 * Action with id "relogin", the id that LoginProcessor enables once logged in. It starts a new
 * login session through LoginProcessor.create with relogin true, running it directly only when
 * ExitConfirmer.confirm, which also receives the runnable, returns true.
 */
package com.norlelix.product.workbench.test;

import com.norlelix.ui.util.ExitConfirmer;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

public class ReloginAction extends Action {

	public static final String ID = "relogin";
	
	private Shell shell = null;
	
	public ReloginAction(Shell shell) {
		setId(ID);
		this.shell = shell;
	}
	
	@Override
	public void run() {
		
		final Runnable reloginPerformer = new Runnable() {
			
			@Override
			public void run() {
				LoginProcessor.create(shell, null, true);
			}
		};
		
		// Ask for confirmation before logging in again
		if(ExitConfirmer.getInstance().confirm(reloginPerformer))
		{
			reloginPerformer.run();
		}
	}
}
