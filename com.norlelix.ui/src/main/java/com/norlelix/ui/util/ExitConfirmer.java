package com.norlelix.ui.util;

import com.norlelix.ui.workbench.util.CurrentShop;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Asks the user before the session ends, by exit or by a new login.
 */
public class ExitConfirmer {

    private static final ExitConfirmer instance = new ExitConfirmer();

    public static ExitConfirmer getInstance() {
        return instance;
    }

    /**
     * Returns true when the user agrees to go on now; before a login there is no session to
     * end, and nothing is asked. The performer is what goes on; this confirmer answers at once, so
     * the caller runs it.
     */
    public boolean confirm(Runnable performer) {
        if (CurrentShop.getShop() == null) {
            return true;
        }
        Display display = Display.getCurrent();
        return display != null && MessageDialog.openQuestion(display.getActiveShell(),
                Messages.getString("ExitConfirmer.Title"), Messages.getString("ExitConfirmer.Question"));
    }
}
