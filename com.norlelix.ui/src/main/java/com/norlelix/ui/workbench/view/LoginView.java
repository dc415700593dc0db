/*
 * Hosts a login UI built by a LoginUIProvider. createPartControl only prepares a grid layout, and
 * init builds or rebuilds the UI centered in it. A listener on the model hides the view once a
 * login finishes with a result.
 */
package com.norlelix.ui.workbench.view;

import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.login.LoginUIProvider;
import com.norlelix.ui.login.model.LoginModel;
import com.norlelix.ui.login.model.LoginModelListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.ViewPart;

/**
 * Holds the login UI, and closes when the login succeeds.
 */
public class LoginView extends ViewPart implements ILoginView {

    private Composite parent;
    private Control ui;

    @Override
    public void createPartControl(Composite parent) {
        this.parent = parent;
        parent.setLayout(new GridLayout());
    }

    public void init(LoginUIProvider uiProvider, LoginModel model) {
        // init may run again with a new model; the old UI is disposed first so that only one is
        // shown.
        if (ui != null) {
            ui.dispose();
        }
        ui = uiProvider.createUI(parent, new AmsterdamConfig(), model);
        ui.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
        // The UI is added after the parent was first laid out, so the layout is redone,
        // descendants included.
        parent.layout(true, true);
        ui.setFocus();
        model.addListener(new LoginModelListener() {
            public void finished() {
                // Finishing without a result, as when an interrupted login is closed, leaves the
                // view open.
                if (model.getResult() != null) {
                    getSite().getPage().hideView(LoginView.this);
                }
            }
        });
    }

    @Override
    public void setFocus() {
        if (ui != null) {
            ui.setFocus();
        }
    }
}
