/*
 * Flips the current shop's emergency mode. run reads the flag from the shop held by CurrentShop
 * and asks ResourceService to store the opposite value on the server. Once the server reports
 * success, it has ModeManager redraw the title on the UI thread. The window and selection
 * callbacks are empty, so the action depends on neither.
 */
package com.norlelix.ui.workbench.action;

import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.resourcefw.asyncresources.listeners.operation.ResourceOperationListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.ui.title.ModeManager;
import com.norlelix.ui.workbench.util.CurrentShop;

import java.util.Collections;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Shop > Emergency mode: switches the shop's emergency mode on the server; the title shows it.
 */
public class EmergencyModeAction implements IWorkbenchWindowActionDelegate {

    public void run(IAction action) {
        IShop shop = CurrentShop.getShop();
        // With nobody logged in there is no shop to switch, so nothing is sent.
        if (shop == null) {
            return;
        }
        // A null flag counts as off, so null or false sends "true" and true sends "false".
        String mode = String.valueOf(!Boolean.TRUE.equals(shop.isEmergencyMode()));
        ResourceService.getInstance().update(shop, Collections.singletonMap("emergency_mode", mode), new ResourceOperationListener<IShop>() {
            public void onRead(IShop changed, String include, OperationResult result) {
                if (result.isSuccess()) {
                    // asyncExec moves the title update to the UI thread, whatever thread the
                    // listener is called on; a failed update leaves the title as it was.
                    Display.getDefault().asyncExec(new Runnable() {
                        public void run() {
                            ModeManager.getInstance().update();
                        }
                    });
                }
            }
        });
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

    public void init(IWorkbenchWindow window) {
    }

    public void dispose() {
    }
}
