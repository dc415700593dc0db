/*
 * Keeps one tray icon for the client. The constructor builds the icon and its click and menu
 * handlers, then subscribes to UnseenOrderRegistry. setInput and each registry change then call
 * update, which sets the tooltip on the UI thread from the current shop and the registry's count.
 * Where the platform has no system tray, item is null and each use of it is guarded, while the
 * instance still exists.
 */
package com.norlelix.ui.workbench.tray;

import com.norlelix.model.IOrderCore;
import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.order.UnseenOrderRegistry;
import com.norlelix.ui.util.ExitUtil;
import com.norlelix.ui.util.Messages;

import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tray;
import org.eclipse.swt.widgets.TrayItem;

/**
 * The client's icon in the system tray: its tip shows the shop and its unseen orders, a click
 * brings the window up, and its menu exits.
 */
public class AmsterdamTray implements UnseenOrderRegistry.Listener {

    /**
     * Set by createInstance, which replaces any earlier instance; null until then.
     */
    private static AmsterdamTray instance;

    private final AmsterdamConfig config;
    private final Shell shell;
    private final TrayItem item;
    private IShop shop;

    private AmsterdamTray(AmsterdamConfig config, final Shell shell) {
        this.config = config;
        this.shell = shell;
        Tray tray = shell.getDisplay().getSystemTray();
        // getSystemTray returns null on platforms without a system tray.
        item = tray == null ? null : new TrayItem(tray, SWT.NONE);
        if (item != null) {
            item.setImage(shell.getDisplay().getSystemImage(SWT.ICON_INFORMATION));
            item.addListener(SWT.Selection, new Listener() {
                public void handleEvent(Event event) {
                    // Restoring before forceActive brings back a minimized window as well as
                    // raising it.
                    shell.setMinimized(false);
                    shell.forceActive();
                }
            });
            final Menu menu = new Menu(shell, SWT.POP_UP);
            MenuItem exit = new MenuItem(menu, SWT.PUSH);
            exit.setText(Messages.getString("AmsterdamTray.Exit"));
            exit.addListener(SWT.Selection, new Listener() {
                public void handleEvent(Event event) {
                    ExitUtil.exit();
                }
            });
            item.addListener(SWT.MenuDetect, new Listener() {
                public void handleEvent(Event event) {
                    menu.setVisible(true);
                }
            });
        }
        // The registry calls unseenOrdersChanged when its count changes, and that refreshes the
        // tooltip.
        UnseenOrderRegistry.getInstance().addListener(this);
        update();
    }

    public static AmsterdamTray createInstance(AmsterdamConfig config, Shell shell) {
        instance = new AmsterdamTray(config, shell);
        return instance;
    }

    public static AmsterdamTray getInstance() {
        return instance;
    }

    /**
     * Shows the shop and counts its unseen orders; a null shop shows the logged-out client.
     */
    public void setInput(IShop value, Collection<IOrderCore> unseenOrders) {
        // The shop is stored before the orders are added, so tooltips triggered by the additions
        // already name it.
        shop = value;
        if (unseenOrders != null) {
            for (IOrderCore order : unseenOrders) {
                // The registry counts each order once, so orders it already holds don't raise the
                // count.
                UnseenOrderRegistry.getInstance().add(order);
            }
        }
        update();
    }

    public void unseenOrdersChanged(int count) {
        update();
    }

    public String getToolTipText() {
        if (shop == null) {
            return config.getApplicationName();
        }
        // For example, with application name A, shop Corner and two unseen orders, the tooltip is
        // "A - Corner: 2 " followed by the UnseenOrders message.
        return config.getApplicationName() + " - " + shop.getName() + ": "
                + UnseenOrderRegistry.getInstance().getCount() + " " + Messages.getString("AmsterdamTray.UnseenOrders");
    }

    public void hide() {
        if (item != null && !item.isDisposed()) {
            // Hides the icon without disposing it.
            item.setVisible(false);
        }
    }

    private void update() {
        // A disposed shell's display can't be reached, so the update is skipped.
        if (item != null && !shell.isDisposed()) {
            shell.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    // The item can be disposed between scheduling and running, hence the second
                    // check.
                    if (!item.isDisposed()) {
                        item.setToolTipText(getToolTipText());
                    }
                }
            });
        }
    }
}
