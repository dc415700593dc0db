/*
 * Configures and drives the main workbench window. preWindowOpen fixes the shell style, the size
 * and which bars show. postWindowOpen then wires up the single-instance listener, the status line,
 * the update runner, the exit performer, the tray and the shutdown confirmation. It also disables
 * the help menu's log-file item, registers the title context and starts the login processor.
 * postWindowClose stops the running services and first waits up to ten seconds if products are
 * still being saved. The class also serves as the TitleContext through which ModeManager reads and
 * sets the window title. The help-menu step relies on the static menu bar that
 * ApplicationActionBarAdvisor.fillMenuBar stores.
 */
package com.norlelix.product.workbench;

import com.norlelix.product.workbench.test.LoginProcessor;
import com.norlelix.resourcefw.asyncresources.ISoftwareError;
import com.norlelix.resourcefw.asyncresources.listeners.operation.SoftwareErrorOperationListener;
import com.norlelix.resourcefw.creation.ISoftwareErrorCreation;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.log.ResourceAppender;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.config.UserPreferenceStore;
import com.norlelix.ui.product.command.CommandSaver;
import com.norlelix.ui.title.ModeManager;
import com.norlelix.ui.title.TitleContext;
import com.norlelix.ui.util.ExitConfirmer;
import com.norlelix.ui.util.ExitUtil;
import com.norlelix.ui.util.ImageScaler;
import com.norlelix.ui.workbench.status.StatusSupportAdapter;
import com.norlelix.ui.workbench.tray.AmsterdamTray;
import com.norlelix.update.UpdateRunner;
import com.norlelix.util.FileSystem;
import com.norlelix.util.InstanceControl;
import com.norlelix.util.InstanceListener;
import com.norlelix.util.LogUtil;

import java.awt.Desktop;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * This workbench window advisor creates the window title, shortcut bar, and
 * status line for the window.
 */
public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor implements TitleContext {

    /** The minimum size. */
    private static final Point MINIMUM_SIZE = new Point(960, 600);

    /**
     * Create a ApplicationWorkbenchWindowAdvisor / ApplicationActionBarAdvisor
     * @param configurer
     */
    public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        super(configurer);
    }

    /**
     * Hands over to Eclipse
     */
    @Override
    public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
        // Each window gets its own action bar advisor, which builds the File menu and stores the
        // menu bar in a static field.
        return new ApplicationActionBarAdvisor(configurer);
    }

    
    /**
     * Arrangement of menu, toolbar etc.
     */
    @Override
    public void preWindowOpen() {

        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        
        // Gives a title bar with close, minimise and maximise buttons and a resizable border.
        configurer.setShellStyle(SWT.CLOSE | SWT.MIN | SWT.TITLE | SWT.MAX | SWT.RESIZE);
        
        // The initial size equals MINIMUM_SIZE, 960 by 600, which postWindowOpen also sets as the
        // shell's minimum.
        configurer.setInitialSize(MINIMUM_SIZE);
        configurer.setShowCoolBar(false);
        // The status line is needed because StatusSupportAdapter places its control there in
        // postWindowOpen.
        configurer.setShowStatusLine(true);
    }

    /**
     * Frames up the window and starts it
     * 
     * {@inheritDoc}
     */
    @Override
    public void postWindowOpen() {
        
        /* the main shell */
        Shell shell = getWindowConfigurer().getWindow().getShell();
        // This is the same preference check Application makes at startup. Only in single-instance
        // mode does this window listen for later launches.
        if (!UserPreferenceStore.getInstance().getBoolean("AllowManyInstances")) {
            InstanceControl.addInstanceListener(new InstanceListenerImpl(shell));
        }

        /* for status messages about the login service begin */
        IStatusLineManager sm = getWindowConfigurer().getActionBarConfigurer().getStatusLineManager();        
        // Keeps the user from shrinking the window below 960 by 600.
        shell.setMinimumSize(MINIMUM_SIZE);
       
        StatusSupportAdapter.createStatusControl(sm);
        // Created on the current UI display. Its runnable update is handed to LoginProcessor at
        // the end of this method.
        UpdateRunner ur = new UpdateRunner(Display.getCurrent());

        /* exiting closes the workbench */
        ExitUtil.setExitPerformer(new Runnable() {

            public void run() {
                // Closing the workbench normally triggers the preShutdown check registered below,
                // so this exit path also asks for confirmation.
                PlatformUI.getWorkbench().close();
            }
        });        


        /* initialize the tray */
        AmsterdamTray.createInstance(new AmsterdamConfig(), shell);

        PlatformUI.getWorkbench().addWorkbenchListener(new IWorkbenchListener() {

            public boolean preShutdown(IWorkbench workbench, boolean forced) {
                // A forced shutdown is never vetoed.
                if (forced) {
                    return true;
                }
                
                // On a normal close, the exit confirmer's result decides: returning false vetoes
                // the shutdown. The runnable passed in closes the workbench when it is run.
                return ExitConfirmer.getInstance().confirm(new Runnable() {

                    public void run() {
                        PlatformUI.getWorkbench().close();
                    }
                });

            }

            public void postShutdown(IWorkbench workbench) {
                
            }
            
        });
        
        
        /* Disable the log file item of the help menu */
        MenuManager helpMenuManager = ApplicationActionBarAdvisor.getActionSetMenuManager(ApplicationActionBarAdvisor.HELP_ACTION_SET_MENU_ID);

        // The menu comes from the static menu bar. getActionSetMenuManager casts the found item to
        // SubContributionItem and MenuManager, so that help menu must be present.
        for (MenuItem menuItem : helpMenuManager.getMenu().getItems()) {
            IContributionItem contributionItem = (IContributionItem) menuItem.getData();
            // Putting the constant first means an item with a null id does not throw. Only the
            // log-file item is disabled; the others are left unchanged.
            if ("com.norlelix.ui.workbench.action.LogFile".equals(contributionItem.getId())) {
                Desktop.isDesktopSupported();
                menuItem.setEnabled(false);
            }
        }
        
        // From here on, ModeManager reads and writes the window title through getTitle and
        // setTitle below.
        ModeManager.getInstance().setTitleContext(this);

        /* for authentication etc */
        LoginProcessor.create(shell, ur.getRunnableUpdate());  
        
    }
    
    /**
     * Stop anything that is running
     */
    @Override
    public void postWindowClose() {

        /* stop the image scaler */
        ImageScaler.getInstance().stopScaler();
        AmsterdamTray.getInstance().hide();
        // Runs before the ResourceAppender is deactivated and the ResourceService is stopped. The
        // wait inside depends on the appender reporting that the logged error was created.
        checkProductSaving();
        
        // The appender is switched off before the service it reports to is stopped.
        ResourceAppender.setActive(false);
        ResourceService.getInstance().stop();

        /* clean up temporary files */
        FileSystem.cleanTempDir();
    }
    
    /**
     * Logs an error if products are still being saved and waits up to ten
     * seconds for the error to be created.
     */
    private void checkProductSaving() {
        
        // When no save is running, this returns at once without waiting.
        if (CommandSaver.isRunning()) {
            // A local lock shared only by this thread and the listener below.
            final Object mutex = new Object();
            
            ResourceAppender.addListener(new SoftwareErrorOperationListener() {
                // Ignores its arguments. Any software-error creation the appender reports wakes
                // the waiting thread.
                public void onCreate(ISoftwareErrorCreation op, ISoftwareError productChange, OperationResult result) {
                    synchronized (mutex) {
                        mutex.notify();
                    }
                }
            });
            
            synchronized (mutex) {
                // Logged while the mutex is held, so the listener's notify comes only once the wait
                // below has begun.
                LogUtil.error("Application is closed while products are still being saved. "
                            + "Details: " + CommandSaver.getTransactionLog());
                
                try {
                    // Waits at most 10000 ms, that is ten seconds. If the notify never comes,
                    // shutdown carries on after the timeout.
                    mutex.wait(10000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and lets shutdown continue without waiting
                    // further.
                    Thread.currentThread().interrupt();
                }
            }
        }
        
    }


    /**
     * {@inheritDoc}
     * @see com.norlelix.ui.title.TitleContext#getTitle()
     */
    public String getTitle() {
        // Reads the title straight from the window configurer; nothing is cached here.
        return getWindowConfigurer().getTitle();
    }

    /**
     * {@inheritDoc}
     * @see com.norlelix.ui.title.TitleContext#setTitle(java.lang.String)
     */
    public void setTitle(String title) {
        getWindowConfigurer().setTitle(title);
    }
            
   /**
    * Listens for other instances starting, then brings itself to life.
    */
   private class InstanceListenerImpl implements InstanceListener {

         /** The shell to toggle. */
        private Shell shell;

        /**
         * Constructor.
         * @param shell the shell toggle.
         */
        public InstanceListenerImpl(Shell shell) {
            // The main shell, captured in postWindowOpen and brought back when another launch is
            // reported.
            this.shell = shell;
        }

        /**
         * {@inheritDoc}
         */
        public void otherInstanceStarted() {

            // asyncExec queues the shell changes onto the UI thread, which SWT widget access
            // requires, whichever thread reports the other instance.
            Display.getDefault().asyncExec(new Runnable() {
    
                public void run() {
    
                    // Hides, minimises, shows and restores in turn, so the existing window ends up
                    // visible and not minimised.
                    shell.setVisible(false);
                    shell.setMinimized(true);
                    shell.setVisible(true);
                    shell.setMinimized(false);
                }
            });
        }
   }
    
}
