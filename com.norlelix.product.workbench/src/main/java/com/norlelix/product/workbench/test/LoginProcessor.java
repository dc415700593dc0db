/*
 * Drives the login lifecycle of the workbench. The static create method shuts down any earlier
 * session, then builds a new one: it starts the resource service, wires its error handler and
 * connection checker, creates the login model and opens the login view with this object as the
 * model's listener. When the model calls finished, a result sets up the shop session across the
 * UI. With no result, the workbench closes, after the login is interrupted if one is still
 * running. shutdownAll undoes the session-wide state before a new instance replaces the old one.
 */
package com.norlelix.product.workbench.test;

import com.norlelix.product.workbench.ApplicationActionBarAdvisor;
import com.norlelix.resourcefw.asyncresources.IOrders;
import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.resourcefw.asyncresources.listeners.operation.OrdersOperationListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.log.ResourceAppender;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.resourcefw.util.OrdersUtil;
import com.norlelix.ui.login.model.LoginModel;
import com.norlelix.ui.login.model.LoginModelImpl;
import com.norlelix.ui.login.model.LoginModelListener;
import com.norlelix.ui.login.model.LoginResult;
import com.norlelix.ui.login.model.UILoginCallback;
import com.norlelix.ui.order.UnseenOrderRegistry;
import com.norlelix.ui.status.StatusSupport;
import com.norlelix.ui.title.ModeManager;
import com.norlelix.ui.util.ImageScaler;
import com.norlelix.ui.util.MoneyUtil;
import com.norlelix.ui.workbench.tray.AmsterdamTray;
import com.norlelix.ui.workbench.tray.ConnectionChecker;
import com.norlelix.ui.workbench.util.CurrentShop;
import com.norlelix.ui.workbench.view.IAmsterdamView;
import com.norlelix.util.ApplicationSettings;
import com.norlelix.util.LogUtil;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class LoginProcessor implements LoginModelListener {

	/**
	 * The current session; create replaces it only after shutdownAll has stopped and destroyed the
	 * previous session's resource service.
	 */
	private static LoginProcessor ourInstance;
	
	private final Shell myParent;
	private final LoginModel myModel;
	private final ConnectionChecker myConnectionChecker;
	
	public static void create(Shell parent, IRunnableWithProgress preLoginRunnable) {
		create(parent, preLoginRunnable, false);
	}
	
	/**
	 * loginAtOnce defaults to the negation of relogin: true on a first login, false on a relogin
	 * such as the one ReloginAction starts.
	 */
	public static void create(Shell parent, IRunnableWithProgress preLoginRunnable, boolean relogin) {
		create(parent, preLoginRunnable, relogin, !relogin);
	}
	
	public static void create(Shell parent, IRunnableWithProgress preLoginRunnable, boolean relogin, boolean loginAtOnce) {
		
		// Runs before the constructor so that the old service is destroyed before
		// ResourceService.create makes a new one.
		if (ourInstance != null) ourInstance.shutdownAll();
		ourInstance = new LoginProcessor(parent, preLoginRunnable, relogin, loginAtOnce);
	}
	
	private LoginProcessor(Shell parent, IRunnableWithProgress preLoginRunnable, boolean relogin, boolean loginAtOnce) {
		
		// Puts the UI in logged-out state until finished gets a result: status line hidden,
		// relogin and account disabled, emergency item hidden.
		updateUI(null);
		// On relogin, resetting the perspective closes the views that were opened for the previous
		// shop.
		if (relogin) removeViews();
		
		myParent = parent;
		
		String address = ApplicationSettings.getResourceServerAddress();
		String posAddress = ApplicationSettings.getPOSServerAddress();
		
		LogUtil.debug("Starting a resource service");
		// Every later ResourceService.getInstance call refers to this service until shutdownAll
		// destroys it.
		ResourceService.create(address, posAddress, "peers", "");		
		ResourceService.getInstance().setErrorHandler(new ResourceServiceErrorHandler(parent));
		
		myConnectionChecker = new ConnectionChecker();
		myConnectionChecker.setResourceService(ResourceService.getInstance());
		LogUtil.debug("Started");
		
		// preLoginRunnable may be null, as ReloginAction and the error handler pass it.
		myModel = new LoginModelImpl(ResourceService.getInstance(), relogin, loginAtOnce, preLoginRunnable);
		
		LoginShell loginShell = new ViewLoginShell();
		// This instance's finished method is the model's callback, and it is registered before the
		// login view receives the model.
		myModel.addListener(this);
		loginShell.open(parent, new LoginUIProviderImpl(), myModel);
		
	}
	
	/**
	 * Called when the model reports that login has ended; branches on whether there is a result
	 * and whether a login is still running.
	 */
	public void finished() {
		
		// Turns the appender back on after shutdownAll switched it off.
		ResourceAppender.setActive(true);

		LoginResult loginResult = myModel.getResult();
		
		// A result means the login succeeded
		if (loginResult != null) {
			MoneyUtil.getInstance().setCurrency(loginResult.getShop().getCurrency());
			ModeManager.getInstance().setInput(loginResult);
			ResourceService.getInstance().startPolling();
			// On a successful read, the orders since today are monitored by the service; a failed
			// read is only logged.
			OrdersUtil.getInstance(loginResult.getShop()).readOrdersSinceToday(new OrdersOperationListener() {
                @Override
                public void onRead(IOrders resource, String include, OperationResult result) {
                    if (result.isSuccess())
                        ResourceService.getInstance().monitorResource(resource, null);
                    else
                        LogUtil.error("Can't create a peer: see a previous error");
                }                
            });

			// A non-null shop enables the logged-in menu items and shows the status line.
			updateUI(loginResult.getShop());
			CurrentShop.setShop(loginResult.getShop());

			// Reset unseen orders counter (in case re-login was performed)
			UnseenOrderRegistry.getInstance().reset();

			// Point the status bar at the shop's site
			StatusSupport.getInstance().setUrl(loginResult.getShop().getSiteUrl());
			
			// OrdersView is activated and ProductsView only created, so Orders ends up in front;
			// each view gets the result if it implements IAmsterdamView.
			activateView(loginResult, "com.norlelix.ui.workbench.view.OrdersView", true);
			activateView(loginResult, "com.norlelix.ui.workbench.view.ProductsView", false);
			
			AmsterdamTray.getInstance().setInput(loginResult.getShop(), loginResult.getUnseenOrders());
			
		} else if (myModel.isLoggingIn()) {
			
			// Stop the running login and quit once it has finished
			myModel.interrupt(new UILoginCallback() {
				// The workbench closes whatever the interrupted login's outcome; progress and task
				// callbacks are ignored.
				public void loginFinished(LoginResult result, boolean loginError, String errorMessage) {
					exitApplication();
				}
				public void loginProgressed(double d) {
				}
				public void loginTaskNamed(String name) {
				}
			});
		} else {
			exitApplication();
		}
	}
	
	/**
	 * Does nothing if the parent shell is disposed; otherwise syncExec closes the workbench on the
	 * display thread and waits for the close to finish.
	 */
	private void exitApplication() {
	    
		if (!myParent.isDisposed()) {
			myParent.getDisplay().syncExec(new Runnable() {
			    @Override
			    public void run() {
			        PlatformUI.getWorkbench().close();
			    }
			});
		}
	}
	
	private void removeViews() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		window.getActivePage().resetPerspective();
	}
	
	/**
	 * show true uses VIEW_ACTIVATE, false uses VIEW_CREATE; a PartInitException is rethrown
	 * unchecked.
	 */
	private void activateView(LoginResult loginResult, String viewId, boolean show) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			int mode = IWorkbenchPage.VIEW_CREATE;
			if (show) mode = IWorkbenchPage.VIEW_ACTIVATE;
			IViewPart view = window.getActivePage().showView(viewId, null, mode);
			if (view instanceof IAmsterdamView) {
				((IAmsterdamView) view).setInput(loginResult);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A null shop means logged out: every item here is hidden or disabled; a non-null shop
	 * reverses each of them.
	 */
	private void updateUI(IShop shop) {
		
		boolean isLoggedIn = shop != null;
		
		// Update status line
		StatusSupport.getInstance().setVisible(isLoggedIn);
		
		// Update File menu
		IMenuManager fileMenuManager = (IMenuManager) ApplicationActionBarAdvisor.getMenuManager().find("file");
		((ActionContributionItem) fileMenuManager.find("relogin")).getAction().setEnabled(isLoggedIn);
		((ActionContributionItem) fileMenuManager.find("account")).getAction().setEnabled(isLoggedIn);

		// Update Shop menu
		MenuManager shopMenuManager = ApplicationActionBarAdvisor.getActionSetMenuManager("com.norlelix.ui.workbench.action.ShopMenu");
		SubContributionItem emergencyMenuItem = (SubContributionItem) shopMenuManager.find("com.norlelix.ui.workbench.action.EmergencyMode");
		emergencyMenuItem.setVisible(isLoggedIn);
		shopMenuManager.updateAll(true);
		// A Shop menu with no visible item is hidden from the menu bar, and its widget disposed
		// until it is shown again: the bar's own items are rebuilt too.
		ApplicationActionBarAdvisor.getMenuManager().update(true);
		// When hiding has disposed the Shop menu widget, its parent item is left alone.
		if (!shopMenuManager.getMenu().isDisposed())
			shopMenuManager.getMenu().getParentItem().setEnabled(isLoggedIn); // Enable base menu item "Shop"
	}
	
	/**
	 * Restarts the image scaler, clears the tray and the current shop, mutes the appender and
	 * detaches the connection checker, then stops and destroys the service.
	 */
	private void shutdownAll() {
	    		
	    ImageScaler.getInstance().restartScaler();
	    
	    AmsterdamTray.getInstance().setInput(null,null);
	    CurrentShop.setShop(null);

        ResourceAppender.setActive(false);
		myConnectionChecker.setResourceService(null);
		
		ResourceService.getInstance().stop();
		ResourceService.destroy();	    
	}
}
