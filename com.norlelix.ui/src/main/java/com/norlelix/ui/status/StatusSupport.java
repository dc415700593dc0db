/*
 * A shared holder of the shop site's URL and visibility that pushes both into the status line's
 * link whenever either, or the link itself, is set.
 */
package com.norlelix.ui.status;

import org.eclipse.swt.widgets.Link;

/**
 * The status line's part that shows the logged-in shop's site.
 */
public class StatusSupport {

    private static final StatusSupport instance = new StatusSupport();

    private Link link;
    private String url = "";
    private boolean visible;

    public static StatusSupport getInstance() {
        return instance;
    }

    public void setControl(Link control) {
        link = control;
        update();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        url = value == null ? "" : value;
        update();
    }

    public void setVisible(boolean value) {
        visible = value;
        update();
    }

    /**
     * Skips a missing or disposed link. The parent is laid out again because the link's text width
     * changes.
     */
    private void update() {
        if (link != null && !link.isDisposed()) {
            link.setText("<a>" + url + "</a>");
            link.setVisible(visible);
            link.getParent().layout(true);
        }
    }
}
