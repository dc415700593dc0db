/*
 * A PrintStream that echoes output when ModelParameters.transportLogOn is set. It records each
 * JournalEntry passed to println(Object), whether it is echoed or not. A named marker stores a
 * start index into the records and, once frozen, an end index, so getMarkedEntries returns what
 * was logged between setMarker and freezeMarker, or up to now while the marker is unfrozen.
 * initialize must create the shared instance before getInstance is used.
 */
package com.norlelix.util;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Journal extends PrintStream {

    private static Journal instance = null;
    
    public static Journal initialize(OutputStream core) {
        instance = new Journal(core);
        return instance;
    }
    
    public static Journal getInstance() {
        
        if (instance == null) {
            throw new IllegalStateException("Journal isn't initialized. Use Journal.initialize().");
        }
        
        return instance;
    }
    
    private List<JournalEntry> entries;
    private Map<String, Pair<Integer, Integer>> markers;

    public Journal(OutputStream core) {
        super(core);

        entries = new ArrayList<JournalEntry>();
        markers = new HashMap<String, Pair<Integer, Integer>>();
    }

    public void setMarker(String marker) {
        // An end of -1 means the marker is still open. Setting an existing marker again restarts
        // it at the current size.
        Pair<Integer, Integer> ranges = new Pair<Integer, Integer>(entries.size(), -1);
        markers.put(marker, ranges);
    }

    public void freezeMarker(String marker) {
        Pair<Integer, Integer> ranges = markers.get(marker);

        if (ranges != null) {
            // Freezing an unknown marker does nothing; freezing it again moves the end to the
            // current size.
            ranges = new Pair<Integer, Integer>(ranges.getFirst(), entries.size());
            markers.put(marker, ranges);
        }
    }

    public List<JournalEntry> getMarkedEntries(String marker) {
        Pair<Integer, Integer> ranges = markers.get(marker);

        if (ranges != null) {
            int left = ranges.getFirst();
            int right = ranges.getSecond() >=0
                    ? ranges.getSecond()
                    : entries.size();

            // A marker set at size 3 and frozen at 5 yields entries 3 and 4. The sublist is a view
            // on the entries list, so copy it before more entries are logged.
            return entries.subList(left, right);
        } else {
            return new ArrayList<JournalEntry>();
        }
    }

    public String getMarkedAsString(String marker) {
        StringBuffer result = new StringBuffer();

        for (JournalEntry entry : getMarkedEntries(marker)) {
            result.append(entry);
            result.append("\n");
        }

        // Removes only the final newline, so three entries give two separators.
        return result.toString().replaceAll("\n$", "");
    }

    @Override
    public void println(Object data) {
        if (ModelParameters.transportLogOn) {

            if (data instanceof JournalEntry) {
                if (((JournalEntry)data).isPrintable()) {
                    // Only the printed text loses a trailing " (still running)". The stored entry
                    // is unchanged, and entries that are not printable are still recorded below.
                    super.println(data.toString().replaceAll(" \\(still running\\)$", ""));
                }
            } else {
                super.println(data);
            }

        }

        if (data instanceof JournalEntry) {
            entries.add((JournalEntry) data);
        }
    }

}
