/*
 * JournalEntry records one named, timed step as start and end epoch milliseconds plus a printable
 * flag. Setters let callers fill in or change the end later, and toString renders the local start
 * time, the name, and either the elapsed time or a still-running marker.
 */
package com.norlelix.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JournalEntry {

    /**
     * One static formatter serves every entry and uses the default time zone, so printed start
     * times are local.
     */
    private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String name;
    /**
     * Epoch milliseconds. An endTime of 0 means the entry is still running.
     */
    private long startTime;
    private long endTime;
    private boolean printable;

    /**
     * Creates a running entry with endTime 0.
     */
    public JournalEntry(String name, long startTime, boolean printable) {
        this(name, startTime, 0, printable);
    }

    public JournalEntry(String name, long startTime, long endTime, boolean printable) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.printable = printable;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Passing 0 returns the entry to the still-running state in toString.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append(format.format(new Date(startTime)));
        result.append(" ");
        result.append(name);

        // A start of 1000 and an end of 1250 print as "(250 ms)".
        if (endTime == 0) {
            result.append(" (still running)");
        } else {
            // An end earlier than the start prints a negative duration.
            result.append(" (" + (endTime - startTime) + " ms)");
        }

        return result.toString();
    }

    /**
     * Fixed at construction, since no setter exists.
     */
    public boolean isPrintable() {
        return printable;
    }

}
