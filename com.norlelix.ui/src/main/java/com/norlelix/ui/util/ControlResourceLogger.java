/*
 * Walks every shell of the current thread's display and each one's whole control tree, counting
 * controls by simple class name, and returns one line per class, sorted by name.
 */
package com.norlelix.ui.util;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Counts the controls the client holds, by class, to find what used up SWT's resources.
 */
public class ControlResourceLogger {

    public static String logResources() {
        final Map<String, Integer> counts = new TreeMap<String, Integer>();
        Display display = Display.getCurrent();
        // Off the UI thread there is no current display, so the result is an empty string.
        if (display != null) {
            for (Shell shell : display.getShells()) {
                count(shell, counts);
            }
        }
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            result.append(count.getKey()).append(": ").append(count.getValue()).append('\n');
        }
        return result.toString();
    }

    private static void count(Control control, Map<String, Integer> counts) {
        // Classes with the same simple name share a count. A composite counts itself and then its
        // children, e.g. a shell holding one button gives Button: 1 and Shell: 1.
        Integer count = counts.get(control.getClass().getSimpleName());
        counts.put(control.getClass().getSimpleName(), count == null ? 1 : count + 1);
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                count(child, counts);
            }
        }
    }
}
