package com.norlelix.ui.order;

import org.eclipse.swt.widgets.Display;

/**
 * Beeps to call the user's attention, once a call, from a thread of the caller's.
 */
public class BeepingThread {

    private static final long PAUSE_MSEC = 1000;

    /**
     * Beeps, then waits a second, so a loop of calls beeps once a second.
     */
    public void playSound() throws InterruptedException {
        final Display display = Display.getDefault();
        display.asyncExec(new Runnable() {
            public void run() {
                display.beep();
            }
        });
        Thread.sleep(PAUSE_MSEC);
    }
}
