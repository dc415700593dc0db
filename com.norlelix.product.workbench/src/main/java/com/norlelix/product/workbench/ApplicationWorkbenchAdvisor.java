package com.norlelix.product.workbench;

import com.norlelix.ui.util.ControlResourceLogger;
import com.norlelix.util.LogUtil;

import org.eclipse.swt.SWTError;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * This class controls the application's execution: it creates the main window
 * advisor, sets the initial perspective and logs event loop errors.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {
    
    /** The id of the default perspective. */
    private static final String PERSPECTIVE_ID = "com.norlelix.product.workbench.perspective";

    /** 
     * Creates the main window advisor for the application.
     * 
     * {@inheritDoc}
     */
    @Override
    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        // Each workbench window gets its own window advisor.
        return new ApplicationWorkbenchWindowAdvisor(configurer);
    }

    /** 
     * Returns the initial perspective to display at application start up. 
     * 
     * {@inheritDoc}
     */
    @Override
    public String getInitialWindowPerspectiveId() {
        return PERSPECTIVE_ID;
    }

    /**
     * In a SWT error, get information about the allocated controls and let the Eclipse
     * error handler take over.
     * 
     * {@inheritDoc} 
     */
    @Override
    public void eventLoopException(final Throwable exception) {

        // SWT errors are logged together with the allocated-controls statistics. Every other
        // throwable is logged without them.
        if (exception instanceof SWTError) {
            LogUtil.error("SWTError, allocated controls statistics:\n"
                    + ControlResourceLogger.logResources(), exception);
        } else {
            LogUtil.error("Error", exception);
        }
        // Logging happens first, and then the base class handling still runs.
        super.eventLoopException(exception);
    }
}
