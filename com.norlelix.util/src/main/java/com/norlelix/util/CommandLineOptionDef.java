package com.norlelix.util;

/**
 * Describes one command line option for CommandLineOptions. A keyed option is found by its key
 * and is either a pair (the key and the token after it) or a flag; an option without a key is
 * read from its position.
 */
public class CommandLineOptionDef {

    private String name;
    private String displayName;
    private String key;
    private boolean pair;
    private int position;
    private boolean required;

    public CommandLineOptionDef(String name, String displayName, String key, boolean pair,
            int position, boolean required) {
        this.name = name;
        this.displayName = displayName;
        this.key = key;
        this.pair = pair;
        this.position = position;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKey() {
        return key;
    }

    public boolean isPair() {
        return pair;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRequired() {
        return required;
    }
}
