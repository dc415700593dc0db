/*
 * Builds the login form in a two-column grid and ties it to a LoginModel. The log-in button hands
 * the typed credentials to the model with this form as the callback, cancel closes the model, and
 * the help link opens the corporate server address in the browser. The model reports progress,
 * task names and the end of the login through the UILoginCallback methods, possibly from its own
 * thread, so each of them goes through inUI onto the display thread. The button stays disabled
 * from the start of a login until loginFinished enables it again.
 */
package com.norlelix.ui.login;

import com.norlelix.ui.config.AmsterdamConfig;
import com.norlelix.ui.login.model.LoginModel;
import com.norlelix.ui.login.model.LoginResult;
import com.norlelix.ui.login.model.UILoginCallback;
import com.norlelix.ui.util.Messages;
import com.norlelix.ui.workbench.util.WebBrowserSupport;
import com.norlelix.util.ApplicationSettings;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;

/**
 * The login form: login and password fields, the progress of the login and its error.
 */
public class LoginUI extends Composite implements UILoginCallback {

    private final LoginModel model;
    private final Text login;
    private final Text password;
    private final Button loginButton;
    private final ProgressBar progress;
    private final Label status;

    public LoginUI(Composite parent, AmsterdamConfig config, LoginModel model, final WebBrowserSupport browser) {
        super(parent, SWT.NONE);
        this.model = model;
        setLayout(new GridLayout(2, false));

        Label title = new Label(this, SWT.NONE);
        title.setText(Messages.getString("LoginUI.Title") + " " + config.getApplicationName());
        title.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        new Label(this, SWT.NONE).setText(Messages.getString("LoginUI.Login"));
        login = new Text(this, SWT.BORDER);
        login.setLayoutData(new GridData(200, SWT.DEFAULT));
        new Label(this, SWT.NONE).setText(Messages.getString("LoginUI.Password"));
        password = new Text(this, SWT.BORDER | SWT.PASSWORD);
        password.setLayoutData(new GridData(200, SWT.DEFAULT));

        Composite buttons = new Composite(this, SWT.NONE);
        buttons.setLayout(new GridLayout(2, true));
        buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 2, 1));
        loginButton = new Button(buttons, SWT.PUSH);
        loginButton.setText(Messages.getString("LoginUI.LogIn"));
        Button cancel = new Button(buttons, SWT.PUSH);
        cancel.setText(Messages.getString("LoginUI.Cancel"));
        progress = new ProgressBar(this, SWT.HORIZONTAL);
        progress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        status = new Label(this, SWT.WRAP);
        status.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        Link help = new Link(this, SWT.NONE);
        help.setText("<a>" + Messages.getString("LoginUI.Help") + "</a>");

        loginButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The old error is cleared and the button disabled before the model call, because
                // the model ignores a second login while one runs. Even an empty login re-enables
                // the button, since the model then calls loginFinished at once.
                status.setText("");
                loginButton.setEnabled(false);
                LoginUI.this.model.login(login.getText(), password.getText(), LoginUI.this);
            }
        });
        cancel.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                LoginUI.this.model.close();
            }
        });
        help.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                browser.openUrl(ApplicationSettings.getCorporateServerAddress());
            }
        });
        // Enter in either field presses log in. If the model logs in at once with the last
        // credentials, the button is disabled just as if the user had pressed it.
        getShell().setDefaultButton(loginButton);
        if (model.loginAtOnce(this)) {
            loginButton.setEnabled(false);
        }
    }

    /**
     * Enables the button and empties the bar whatever the outcome, and a null message clears the
     * status line. layout is needed because the wrapping label's text, and so its height, changes.
     */
    public void loginFinished(LoginResult result, boolean loginError, final String errorMessage) {
        inUI(new Runnable() {
            public void run() {
                loginButton.setEnabled(true);
                progress.setSelection(0);
                status.setText(errorMessage == null ? "" : errorMessage);
                layout();
            }
        });
    }

    /**
     * done is a share from 0 to 1, scaled to the bar's maximum; e.g. 0.25 with the default maximum
     * of 100 sets the bar to 25.
     */
    public void loginProgressed(final double done) {
        inUI(new Runnable() {
            public void run() {
                progress.setSelection((int) (done * progress.getMaximum()));
            }
        });
    }

    @Override
    public void loginTaskNamed(final String name) {
        inUI(new Runnable() {
            public void run() {
                status.setText(name == null ? "" : name);
                layout();
            }
        });
    }

    /**
     * Queues the task on the display thread without waiting. The form is checked for disposal
     * twice: before asyncExec, because getDisplay throws on a disposed widget, and again inside,
     * because the form may be disposed before the queued task runs.
     */
    private void inUI(final Runnable task) {
        if (!isDisposed()) {
            getDisplay().asyncExec(new Runnable() {
                public void run() {
                    if (!isDisposed()) {
                        task.run();
                    }
                }
            });
        }
    }
}
