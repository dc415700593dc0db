/*
 * Starts the client. It sets up logging, with or without the resource appender, and applies the
 * configured default locale. Unless the user preference allows several copies, it stops when
 * another instance already runs. Then it creates the SWT display and runs the workbench with
 * ApplicationWorkbenchAdvisor until the workbench closes. A restart request maps to the platform's
 * restart exit code, and the display is disposed on every path.
 */
package com.norlelix.product.workbench;

import com.norlelix.resourcefw.log.ResourceAppender;
import com.norlelix.ui.config.ApplicationConfig;
import com.norlelix.ui.config.UserPreferenceStore;
import com.norlelix.util.InstanceControl;
import com.norlelix.util.LogUtil;
import com.norlelix.util.ModelParameters;

import java.util.Locale;

import org.apache.log4j.Appender;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Builds the Eclipse workbench and kicks off the shell loop.
 */
public class Application implements IPlatformRunnable {

    /**
     * Creates the workbench
     * 
     * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
     */
    public Object run(Object args) throws Exception {

        // With the flag off, an empty appender array is passed, so no ResourceAppender is attached
        // to the log.
        if (ModelParameters.sendLogsToServer) {
            LogUtil.initialize(
                    "PepperShopClient",
                    new Appender[] { new ResourceAppender() });
        } else {
            LogUtil.initialize("PepperShopClient",
                    new Appender[] {});
        }
        // Done before any UI is built, so texts and formats created later use the configured
        // locale.
        setLocale();

        if (!UserPreferenceStore.getInstance().getBoolean(
                "AllowManyInstances")) {
            /* allow only one instance of the application */
            if (!InstanceControl.startInstance()) {

                // When startInstance reports false, this launch returns EXIT_OK without creating a
                // display or a workbench.
                return IPlatformRunnable.EXIT_OK;

            }
        }

        Display display = PlatformUI.createDisplay();
        try {
            // Blocks until the workbench closes.
            int returnCode = PlatformUI.createAndRunWorkbench(
                    display,
                    new ApplicationWorkbenchAdvisor());
            if (returnCode == PlatformUI.RETURN_RESTART) {
                return IPlatformRunnable.EXIT_RESTART;
            }
            return IPlatformRunnable.EXIT_OK;
        } catch (Exception e) {
            LogUtil.error("Error in the application", e);
            // Rethrown after logging so the platform still sees the failure. The finally block
            // disposes the display on success, restart and failure alike.
            throw e;
        } finally {
            display.dispose();
        }
    }

    private void setLocale() throws Exception {
        final Locale locale = ApplicationConfig.getInstance().getLocale();

        // A null locale leaves the JVM default untouched.
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }
}
