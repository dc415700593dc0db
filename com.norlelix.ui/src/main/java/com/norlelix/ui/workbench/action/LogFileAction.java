/*
 * A Help menu action that hands the client's log file to Program.launch, which opens it with the
 * program the system associates with that file.
 */
package com.norlelix.ui.workbench.action;

import com.norlelix.util.LogUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Help > Log file: opens the client's log file.
 */
public class LogFileAction implements IWorkbenchWindowActionDelegate {

    public void run(IAction action) {
        Program.launch(LogUtil.getFileName());
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

    public void init(IWorkbenchWindow window) {
    }

    public void dispose() {
    }
}
