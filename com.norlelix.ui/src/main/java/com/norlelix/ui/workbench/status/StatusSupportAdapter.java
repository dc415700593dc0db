/*
 * Adds a status-line contribution whose Link is only created when the status line builds its
 * controls. The link is handed to StatusSupport, which owns its text. Clicking it opens whatever
 * URL StatusSupport holds at that moment.
 */
package com.norlelix.ui.workbench.status;

import com.norlelix.ui.status.StatusSupport;
import com.norlelix.ui.workbench.util.WebBrowserSupport;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

/**
 * Puts the StatusSupport's link into the workbench window's status line.
 */
public class StatusSupportAdapter {

    public static void createStatusControl(IStatusLineManager manager) {
        manager.add(new ControlContribution("com.norlelix.ui.status") {
            @Override
            protected Control createControl(Composite parent) {
                Link link = new Link(parent, SWT.NONE);
                link.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        WebBrowserSupport.getInstance().openUrl(StatusSupport.getInstance().getUrl());
                    }
                });
                // StatusSupport gets the link only here, so it has no control to write to until
                // the status line builds this contribution.
                StatusSupport.getInstance().setControl(link);
                return link;
            }

            @Override
            protected int computeWidth(Control control) {
                // The width is fixed at 400 pixels, whatever text the link holds.
                return 400;
            }
        });
        // update(true) forces the status line to rebuild, so the new contribution appears.
        manager.update(true);
    }
}
