package com.norlelix.product.workbench;

import com.norlelix.product.workbench.test.PreferencesAction;
import com.norlelix.product.workbench.test.ReloginAction;
import com.norlelix.ui.workbench.action.GoToAccountAction;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * Manages actions for the application. Adds a "content" group to the menu bar
 * which is filled in by plugins.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {
	
    /** Menu extension point ID. */
    private static final String MENU_EXTENSION_GROUP_ID = "content";

    /** The shop menu; actions can be added to this menu by plugins. */
    public static final String SHOP_ACTION_SET_MENU_ID =
        "com.norlelix.ui.workbench.action.ShopMenu";
    
    /** The <code>help</code> menus and actions can be added to this menu by plugins. */
    public static final String HELP_ACTION_SET_MENU_ID =
        "com.norlelix.ui.workbench.action.HelpMenu";
    
    /** Exits the product. */
    private ActionFactory.IWorkbenchAction exitAction;
                                                                                   
    /** Leaves the application and displays the login dialog. */
    private IAction reloginAction;

    /** Displays the options (preference pages). */
    private IAction optionsAction;
      
    /** Goes to the user's account. */
    private IAction goToAccountAction;

    /** We display the dialogs related to this shell. */
    private Shell shell;

    /** Menu manager- useful for getting the location of Shop Menu. */
    private static IMenuManager ourMenuManager;
    
    /**
     * @return menu manager
     */
    public static IMenuManager getMenuManager() {
        // This is null until fillMenuBar has run. Being static, it holds the menu bar that was
        // filled last.
        return ourMenuManager;
    }

    /**
     * Returns the specified action set menu manager (so plugins can add actions to menus)
     * @param actionSetMenuId    the menu id
     * @return the menu manager of the action set
     */
    public static MenuManager getActionSetMenuManager(String actionSetMenuId) {
        /* wrapped by a SubContributionItem - unwrap to get it */
        IContributionItem contributionItem = getMenuManager().findUsingPath(actionSetMenuId);
        // The id must resolve to a SubContributionItem that wraps a MenuManager. An unknown id
        // ends in a NullPointerException here, and any other item type in a ClassCastException.
        return (MenuManager) ((SubContributionItem) contributionItem).getInnerItem();
    }
        

    /**
     * Create a custom GUI (actions)
     */
    public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
        super(configurer);

        // The shell is captured here because makeActions builds the options, relogin and account
        // actions on it.
        this.shell = configurer.getWindowConfigurer().getWindow().getShell();
    }

	@Override
    protected void makeActions(final IWorkbenchWindow window) {
       PreferenceManager pm = window.getWorkbench().getPreferenceManager();
       // The page is removed before PreferencesAction is built over the same manager, so the
       // dialog never shows it.
       hackMainPreferencePage(pm);

       optionsAction = new PreferencesAction(shell, pm);
       optionsAction.setText(Messages.getString("ApplicationActionBarAdvisor.file_menu_options"));     
       // Registering ties each action's disposal to this advisor.
       register(optionsAction);           

       reloginAction = new ReloginAction(shell);
       reloginAction.setText(Messages.getString("ApplicationActionBarAdvisor.file_menu_relogin"));     
       register(reloginAction);           
       
       goToAccountAction = new GoToAccountAction(shell);
       goToAccountAction.setText(Messages.getString("ApplicationActionBarAdvisor.file_menu_account"));
       register(goToAccountAction);        
       
       // This uses the workbench QUIT action, so Exit goes through the workbench close and its
       // shutdown listeners.
       exitAction = ActionFactory.QUIT.create(window);
       exitAction.setText(Messages.getString("ApplicationActionBarAdvisor.file_menu_exit"));
       register(exitAction);
    }

    /**
     * Removes the update manager's main preference page from the preference tree.
     * 
     * @param pm
     */
    private void hackMainPreferencePage(PreferenceManager pm) {
        IPreferenceNode toRemove = null;
        // Only top-level nodes are searched. If several match, only the last one is removed.
        for (IPreferenceNode pn : pm.getRootSubNodes()) {
            if (pn.getId().equals("org.eclipse.update.internal.ui.preferences.MainPreferencePage")) {
                toRemove = pn;
            }
        }
    
       // If the page is absent, the tree is left as it is.
       if (toRemove != null) {
           pm.remove(toRemove);
       }
    }
    
    /* (non-Javadoc)
     * Method declared on ActionBarAdvisor.
     */
	@Override
    protected void fillMenuBar(IMenuManager menuBar) {
        
        // The bar is stored statically so that getActionSetMenuManager can find action-set menus
        // after the bar is filled.
        ourMenuManager = menuBar; 
        
        // The M_FILE id lets contributions address this menu by the standard file-menu path.
        MenuManager fileMenu = new MenuManager(Messages.getString("ApplicationActionBarAdvisor.file_menu"), IWorkbenchActionConstants.M_FILE);
        menuBar.add(fileMenu);
       
        fileMenu.add(optionsAction);
        fileMenu.add(goToAccountAction);
        
        fileMenu.add(new Separator());
        fileMenu.add(reloginAction);
        fileMenu.add(exitAction);        
 
        /* third party plugins add to the content group */
        menuBar.add(new GroupMarker(MENU_EXTENSION_GROUP_ID));

    }   

}
