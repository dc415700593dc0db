/*
 * Reports a resource error through ResourceServiceErrorHandler and checks the dialog it opens. A
 * timer reads the title and label texts of every shell other than the test's own and closes that
 * shell. Meanwhile the test pumps the display's events until text arrives or ten seconds pass.
 */
package com.norlelix.product.workbench.test;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import junit.framework.TestCase;

/**
 * Needs a display (Xvfb on CI).
 */
public class ResourceServiceErrorHandlerTest extends TestCase {

    public void testAServiceErrorShowsTheErrorDialog() throws Exception {
        final Display display = Display.getDefault();
        final Shell shell = new Shell(display);
        final StringBuilder shown = new StringBuilder();
        new ResourceServiceErrorHandler(shell).error("Error while reading a resource http://localhost:3000/shops/9");
        // The timer is set only after error returns, so the test depends on error not waiting for
        // its dialog to close.
        display.timerExec(500, new Runnable() {
            public void run() {
                for (Shell dialog : display.getShells()) {
                    if (dialog != shell) {
                        shown.append(dialog.getText()).append(": ");
                        collect(dialog, shown);
                        dialog.close();
                    }
                }
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // readAndDispatch is what runs the timer; sleeping 10 ms when no event is waiting keeps
        // the loop from spinning.
        while (shown.length() == 0 && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                Thread.sleep(10);
            }
        }
        assertEquals("PepperShop: Error while reading a resource http://localhost:3000/shops/9", shown.toString().trim());
        shell.dispose();
    }

    private static void collect(Control control, StringBuilder texts) {
        // Empty labels are skipped, and composites, the dialog shell among them, are searched
        // depth first. The texts therefore come in widget order, each followed by a space that
        // trim removes at the end.
        if (control instanceof Label && ((Label) control).getText().length() > 0) {
            texts.append(((Label) control).getText()).append(' ');
        } else if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                collect(child, texts);
            }
        }
    }
}
