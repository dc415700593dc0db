/*
 * Queues error dialogs on the shell's display thread, so callers on any thread return at once. For
 * a disposed shell nothing is shown.
 */
package com.norlelix.ui.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows error dialogs on the UI thread, from whichever thread the error comes.
 */
public class DialogUtil {

    public static void showErrorMessage(final DialogItem item) {
        // Without a performer, the title and message go to a standard error dialog; with one, the
        // performer runs instead.
        if (item.getPerformer() == null) {
            showErrorMessage(item.getShell(), item.getTitle(), item.getMessage());
        } else if (!item.getShell().isDisposed()) {
            item.getShell().getDisplay().asyncExec(item.getPerformer());
        }
    }

    public static void showErrorMessage(final Shell shell, final String title, final String message) {
        if (!shell.isDisposed()) {
            shell.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    MessageDialog.openError(shell, title, message);
                }
            });
        }
    }
}
