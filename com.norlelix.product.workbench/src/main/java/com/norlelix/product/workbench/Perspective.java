/*
 * Builds a fixed initial layout. The editor area is hidden, and a single folder, "tabs", placed
 * against it holds placeholders for the orders and products views. Neither view can be closed or
 * moved.
 */
package com.norlelix.product.workbench;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Customize view/editor layout
 */
public class Perspective implements IPerspectiveFactory {

    /* (non-Javadoc)
     * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
     */
    public void createInitialLayout(IPageLayout layout) {
        String editorArea = layout.getEditorArea();
        
        layout.setEditorAreaVisible(false);
        
        // The folder is placed above the editor area at a 0.5 ratio. The hidden editor area still
        // serves as the reference part.
        IFolderLayout folder = layout.createFolder("tabs", IPageLayout.TOP, 0.5f, editorArea);
        // A placeholder only reserves the slot. The view shows there when it is opened.
        folder.addPlaceholder("com.norlelix.ui.workbench.view.OrdersView");
        layout.getViewLayout("com.norlelix.ui.workbench.view.OrdersView").setCloseable(false);
        layout.getViewLayout("com.norlelix.ui.workbench.view.OrdersView").setMoveable(false);
        
        folder.addPlaceholder("com.norlelix.ui.workbench.view.ProductsView");
        layout.getViewLayout("com.norlelix.ui.workbench.view.ProductsView").setCloseable(false);
        layout.getViewLayout("com.norlelix.ui.workbench.view.ProductsView").setMoveable(false);
        
        // Fixing the layout stops the user from rearranging its parts.
        layout.setFixed(true);
        
        
    }
}
