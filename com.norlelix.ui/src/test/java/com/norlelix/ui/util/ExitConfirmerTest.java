/*
 * Checks ExitConfirmer. With no shop set it confirms without asking. Once a shop is logged in it
 * asks, and a timer presses the chosen button in the dialog.
 */
package com.norlelix.ui.util;

import com.norlelix.resourcefw.asyncresources.Shop;
import com.norlelix.ui.workbench.util.CurrentShop;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import junit.framework.TestCase;

/**
 * Needs a display (Xvfb on CI).
 */
public class ExitConfirmerTest extends TestCase {

    public void testTheUsersAnswerDecidesOnceLoggedIn() {
        // No shop is set yet, so no dialog opens.
        assertTrue(ExitConfirmer.getInstance().confirm(null));
        CurrentShop.setShop(new Shop("http://localhost:3000/shops/1"));
        assertTrue(answer(IDialogConstants.YES_LABEL));
        assertFalse(answer(IDialogConstants.NO_LABEL));
    }

    private boolean answer(final String label) {
        final Display display = Display.getDefault();
        // The timer fires 300 ms after scheduling, while confirm waits in the dialog's event loop.
        display.timerExec(300, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    press(shell, label);
                }
            }
        });
        // The answer comes back as confirm's result; the runnable must not be run.
        return ExitConfirmer.getInstance().confirm(new Runnable() {
            public void run() {
                fail("the caller goes on, not the confirmer");
            }
        });
    }

    static void press(Control control, String label) {
        // Matches a button by its exact label and fires its selection listeners, as a click would.
        if (control instanceof Button && label.equals(((Button) control).getText())) {
            control.notifyListeners(SWT.Selection, null);
        } else if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                press(child, label);
            }
        }
    }
}
