/*
 * Runs the update check and install: getRunnableUpdate consults IUpdateEnablement and, if allowed,
 * starts a background thread that calls checkUpdate. checkUpdate searches the update site named in
 * plugin.properties through UpdateJobExt and installs every found feature into the first
 * configured local site as one batch. It then asks the workbench to restart on the UI thread.
 * Failures end the monitor with the exception's message as its task name.
 */
package com.norlelix.update;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.update.configuration.IConfiguredSite;
import org.eclipse.update.configuration.IInstallConfiguration;
import org.eclipse.update.configuration.ILocalSite;
import org.eclipse.update.core.SiteManager;
import org.eclipse.update.operations.IBatchOperation;
import org.eclipse.update.operations.IInstallFeatureOperation;
import org.eclipse.update.operations.OperationsManager;
import org.eclipse.update.search.IUpdateSearchCategory;
import org.eclipse.update.search.UpdateSearchRequest;
import org.eclipse.update.search.UpdateSearchScope;
import org.eclipse.update.ui.UpdateJob;

public class UpdateRunner {
    /**
     * Reads enablement from the activator's preference store; the second constructor lets a caller
     * supply another IUpdateEnablement.
     */
    public UpdateRunner(Display display) {
        this(display, new EnablementImpl(Activator.getInstance().getPreferenceStore()));
    }
    public UpdateRunner(Display display, IUpdateEnablement enablement) {
        myDisplay = display;
        myEnablement = enablement;
    }
    private final Display myDisplay;
    private final IUpdateEnablement myEnablement;
    /**
     * Carries the caller's monitor into checkUpdate on a separate thread, so the runnable returns
     * as soon as the thread starts, while the search and install continue.
     */
    private class UpdateThread extends Thread {
        public UpdateThread(final IProgressMonitor progressMonitor) {
            myProgressMonitor = progressMonitor;
        }
        @Override
        public void run() {
            checkUpdate(myProgressMonitor);
        }
        private final IProgressMonitor myProgressMonitor;
    }
    public IRunnableWithProgress getRunnableUpdate() {
        return new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
                // When the skip is set, the monitor ends at once without searching, and
                // checkEnabled has already reset the skip.
                if(!myEnablement.checkEnabled()) {
                    monitor.setTaskName("Update: done");
                    monitor.done();
                    return;
                }
                new UpdateThread(monitor).start();
            }
        };
    }
    private void checkUpdate(IProgressMonitor progressMonitor) {
        try {
            // Forwards work and cancellation but ignores task and sub-task names of nested operations
            final IProgressMonitor progressMonitorAdaptor = new IProgressMonitor() {
                public void beginTask(String name, int totalWork) {
                }
                public void done() {
                    progressMonitor.done();
                }
                public void internalWorked(double work) {
                    progressMonitor.internalWorked(work);
                }
                public boolean isCanceled() {
                    return progressMonitor.isCanceled();
                }
                public void setCanceled(boolean value) {
                    progressMonitor.setCanceled(value);
                }
                public void setTaskName(String name) {                
                }
                public void subTask(String name) {
                }
                public void worked(int work) {
                    progressMonitor.worked(work);
                }
            };
            // The visible task names are set only on the outer monitor, and nested operations
            // report through the adaptor, which drops their names.
            progressMonitor.beginTask("Update: checking", TOTAL_TICKS);
            UpdateSearchScope scope = new UpdateSearchScope();
            // The search site's label and URL both come from plugin.properties, so a missing file
            // or a bad URL ends in the IOException handler.
            scope.addSearchSite(PluginProperties.getApplicationProperty(), PluginProperties.getUpdateSiteUrl(), new String[0]);
            
            IUpdateSearchCategory category = UpdateSearchRequest.createDefaultSiteSearchCategory();
            UpdateSearchRequest req = new UpdateSearchRequest(category, scope);
            
            UpdateJob updateJob = new UpdateJobExt("",req);
            // The check gets 20 of the 100 ticks and install the other 80, so a run that finds
            // nothing stops at 20 before done is called.
            SubProgressMonitor checkMonitor = new SubProgressMonitor(progressMonitorAdaptor, CHECK_TICKS);
            updateJob.run(checkMonitor);
            // This is UpdateJobExt's filtered list, so only new or newer features reach the
            // install step.
            final IInstallFeatureOperation[] installFeatureOperations = updateJob.getUpdates();

            ILocalSite localSite =  SiteManager.getLocalSite();
            IInstallConfiguration config =  localSite.getCurrentConfiguration();
            IConfiguredSite[] sites = config.getConfiguredSites();

            for (final IInstallFeatureOperation nextOperation : installFeatureOperations) {
                // Each operation targets the first configured site of the current install
                // configuration; sites is indexed only inside the loop, so it is read only when
                // operations exist.
                nextOperation.setTargetSite(sites[0]);
            }
             
            if(installFeatureOperations.length > 0) {
                progressMonitor.setTaskName("Update: installing");
                SubProgressMonitor installMonitor = new SubProgressMonitor(progressMonitorAdaptor, INSTALL_TICKS);
                IBatchOperation batchOperation = OperationsManager.getOperationFactory().                               
                    createBatchInstallOperation(installFeatureOperations);
                // All operations install as one batch under the 80-tick sub monitor, and this
                // finishes before a restart is attempted.
                batchOperation.execute(installMonitor, null);
                // The workbench restart runs on the UI thread, and syncExec waits for it to
                // return. A restart that is refused leaves the workbench open, and the monitor
                // is finished.
                myDisplay.syncExec(new Runnable() {
                    public void run() {
                        progressMonitor.setTaskName("Update: restarting");
                        if (!PlatformUI.getWorkbench().restart()) {
                            progressMonitor.done();
                        }
                    }
                });
            } else {
                // With no updates, the task name is cleared and the monitor is finished, leaving
                // no message.
                progressMonitor.setTaskName(null);
                progressMonitor.done();
            }
        } catch (IOException ex) {
            // Each failure type ends the monitor with its class name and message as the task name,
            // for example "IOException: " followed by the exception text.
            progressMonitor.setTaskName("IOException: " + ex.getMessage());
            progressMonitor.done();
        } catch (CoreException ex) {
            progressMonitor.setTaskName("CoreException: " + ex.getMessage());
            progressMonitor.done();
        } catch (InvocationTargetException ex) {
            progressMonitor.setTaskName("InvocationTargetException: " + ex.getMessage());
            progressMonitor.done();
        }
    }
    /**
     * CHECK_TICKS plus INSTALL_TICKS (20 + 80) equals TOTAL_TICKS, so a completed install fills
     * the whole bar.
     */
    private static final int TOTAL_TICKS = 100;
    private static final int CHECK_TICKS = 20;
    private static final int INSTALL_TICKS = 80;
}
