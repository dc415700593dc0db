/*
 * Shows the login view in the active workbench page and hands it the UI provider and the model.
 * The view must implement ILoginView or the cast throws, and a PartInitException is rethrown
 * unchecked.
 */
package com.norlelix.product.workbench.test;

import com.norlelix.ui.login.LoginUIProvider;
import com.norlelix.ui.login.model.LoginModel;
import com.norlelix.ui.workbench.view.ILoginView;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ViewLoginShell implements LoginShell {

	@Override
	public void open(Shell parent, LoginUIProvider uiProvider, LoginModel model) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			IViewPart view = window.getActivePage().showView("com.norlelix.ui.workbench.view.LoginView");
			((ILoginView) view).init(uiProvider, model);
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}
	}
}
