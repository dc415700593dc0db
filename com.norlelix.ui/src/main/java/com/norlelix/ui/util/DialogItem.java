package com.norlelix.ui.util;

import org.eclipse.swt.widgets.Shell;

/**
 * An error dialog: its title and message, or the runnable that shows a dialog of its own.
 */
public class DialogItem {

    private final Shell shell;
    private final String title;
    private final String message;
    private final Runnable performer;

    public DialogItem(Shell shell, String title, String message, Runnable performer) {
        this.shell = shell;
        this.title = title;
        this.message = message;
        this.performer = performer;
    }

    public Shell getShell() {
        return shell;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Runnable getPerformer() {
        return performer;
    }
}
