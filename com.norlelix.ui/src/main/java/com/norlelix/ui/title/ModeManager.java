/*
 * Builds the window title from the application name and the logged-in shop, and pushes it to the
 * TitleContext whenever the context, the login result or the shop's mode changes.
 */
package com.norlelix.ui.title;

import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.login.model.LoginResult;
import com.norlelix.ui.util.Messages;

/**
 * Shows the logged-in shop and its mode in the window's title.
 */
public class ModeManager {

    private static final ModeManager instance = new ModeManager();

    private TitleContext titleContext;
    private IShop shop;

    public static ModeManager getInstance() {
        return instance;
    }

    public void setTitleContext(TitleContext context) {
        titleContext = context;
        update();
    }

    public void setInput(LoginResult loginResult) {
        shop = loginResult == null ? null : loginResult.getShop();
        update();
    }

    /**
     * Shows the shop's mode again, after it changed.
     */
    public void update() {
        // Until a context is set nothing is shown; setTitleContext calls update, so an input set
        // earlier still appears.
        if (titleContext == null) {
            return;
        }
        String title = new AmsterdamConfig().getApplicationName();
        if (shop != null) {
            title += " - " + shop.getName();
            // Boolean.TRUE.equals treats a null mode as normal. A shop named Main in emergency
            // mode gets " - Main" plus the emergency text.
            if (Boolean.TRUE.equals(shop.isEmergencyMode())) {
                title += " " + Messages.getString("ModeManager.EmergencyMode");
            }
        }
        titleContext.setTitle(title);
    }
}
