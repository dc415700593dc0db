package com.norlelix.ui.workbench.util;

import org.eclipse.swt.program.Program;

/**
 * Opens web pages in the system's browser.
 */
public class WebBrowserSupport {

    private static final WebBrowserSupport instance = new WebBrowserSupport();

    public static WebBrowserSupport getInstance() {
        return instance;
    }

    public void openUrl(String url) {
        Program.launch(url);
    }
}
