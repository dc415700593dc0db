/*
 * Checks that skipOnce turns off just the next update check. It also checks that a runnable from
 * UpdateRunner, run during such a skip, still names its task and finishes the monitor.
 */
package com.norlelix.update;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.PreferenceStore;

import junit.framework.TestCase;

public class EnablementImplTest extends TestCase
{
    public void testSkipOnceSkipsExactlyTheNextCheck()
    {
        // A new PreferenceStore created without a file, so no saved settings affect the checks.
        EnablementImpl enablement = new EnablementImpl(new PreferenceStore());
        assertTrue(enablement.checkEnabled());
        enablement.skipOnce();
        assertFalse(enablement.checkEnabled());
        assertTrue(enablement.checkEnabled());
    }

    public void testSkippedRunnableFinishesTheMonitor() throws Exception
    {
        EnablementImpl enablement = new EnablementImpl(new PreferenceStore());
        enablement.skipOnce();
        final String[] task = new String[2];
        // The monitor records the last task name and whether done was called.
        new UpdateRunner(null, enablement).getRunnableUpdate().run(new NullProgressMonitor() {
            @Override
            public void setTaskName(String name) {
                task[0] = name;
            }

            @Override
            public void done() {
                task[1] = "done";
            }
        });
        assertEquals("Update: done", task[0]);
        // The skipped run still ends the monitor.
        assertEquals("done", task[1]);
    }
}
