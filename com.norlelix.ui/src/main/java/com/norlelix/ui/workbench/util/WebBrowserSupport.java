package com.norlelix.ui.workbench.util;

import com.norlelix.ui.config.UserPreferenceStore;
import com.norlelix.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.program.Program;

/**
 * Opens web pages in the browser: the command of the BrowserCommand preference, given the URL as
 * its last argument, or else the system's browser.
 */
public class WebBrowserSupport {

    public static final String BROWSER_COMMAND = "BrowserCommand";

    private static final WebBrowserSupport instance = new WebBrowserSupport();

    public static WebBrowserSupport getInstance() {
        return instance;
    }

    public void openUrl(String url) {
        String command = UserPreferenceStore.getInstance().getString(BROWSER_COMMAND).trim();
        if (command.length() == 0) {
            Program.launch(url);
            return;
        }
        List<String> arguments = new ArrayList<String>(Arrays.asList(command.split("\\s+")));
        arguments.add(url);
        try {
            new ProcessBuilder(arguments).inheritIO().start();
        } catch (IOException e) {
            LogUtil.error("Error while opening " + url + " with " + command, e);
        }
    }
}
