/*
 * Creates a shell holding two buttons and hands an SWTError to the advisor's event loop handler.
 * It then expects the log file to list the live widgets counted per class, buttons before the
 * shell.
 */
package com.norlelix.product.workbench;

import com.norlelix.util.FileSystem;
import com.norlelix.util.LogUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import junit.framework.TestCase;

/**
 * Needs a display (Xvfb on CI).
 */
public class ApplicationWorkbenchAdvisorTest extends TestCase {

    public void testAnSWTErrorIsLoggedWithTheAllocatedControls() throws Exception {
        LogUtil.initialize("advisortest");
        Shell shell = new Shell(Display.getDefault());
        new Button(shell, SWT.PUSH);
        new Button(shell, SWT.CHECK);
        new ApplicationWorkbenchAdvisor().eventLoopException(new SWTError(SWT.ERROR_NO_HANDLES));
        String log = FileSystem.fileToString(LogUtil.getFileName(), "UTF-8");
        assertTrue(log, log.contains("SWTError, allocated controls statistics:\nButton: 2\nShell: 1\n"));
        // The shell is disposed only after the check, so it and its buttons are still alive and
        // counted when the error is handled.
        shell.dispose();
    }
}
