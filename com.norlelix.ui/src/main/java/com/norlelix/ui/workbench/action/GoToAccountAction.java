/*
 * An action with the id "account" that opens the account page of the configured corporate server,
 * in the browser WebBrowserSupport picks.
 */
package com.norlelix.ui.workbench.action;

import com.norlelix.ui.workbench.util.WebBrowserSupport;
import com.norlelix.util.ApplicationSettings;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens the user's account page in the browser.
 */
public class GoToAccountAction extends Action {

    public static final String ID = "account";

    public GoToAccountAction(Shell shell) {
        setId(ID);
    }

    @Override
    public void run() {
        WebBrowserSupport.getInstance().openUrl(ApplicationSettings.getCorporateServerAddress() + "/account");
    }
}
