/*
 * Matches command-line arguments against a list of option definitions. parse gives each definition
 * a value: the argument after its key for a pair option, "true" or "false" for a key flag, or the
 * argument at its position when it has no key. validate checks the required definitions and
 * returns an error message, or null when all is well.
 */
package com.norlelix.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandLineOptions {

    private List<String> source;
    private List<CommandLineOptionDef> defs;

    public CommandLineOptions(String[] source, List<CommandLineOptionDef> defs) {
        this.source = ObjectUtils.arrayToList(source);
        this.defs = defs;
    }

    public Map<String, String> parse() {
        Map<String, String> result = new HashMap<String, String>();
        for (CommandLineOptionDef def : defs) {
            String value = null;
            if (def.getKey() != null) {
                if (def.isPair()) {
                    // indexOf finds only the first occurrence. A key that is the last argument has
                    // no value, so that option is left out of the result.
                    int index = source.indexOf(def.getKey());
                    if (index >= 0 && index < source.size() - 1) {
                        value = source.get(index + 1);
                    }
                } else {
                    value = source.contains(def.getKey()) ? "true" : "false";
                }
            } else if (source.size() > def.getPosition()
                    && def.getPosition() >= 0) {
                // Positions index the raw argument list, so keys and their values count as well;
                // for "-o out in", position 2 is "in".
                value = source.get(def.getPosition());
            }

            if (value != null) {
                result.put(def.getName(), value);
            }
        }

        return result;
    }

    public String validate() {

        int expectedCount = 0;
        for (CommandLineOptionDef def : defs) {
            if (def.isRequired()) {
                // A required definition must have a key or, when it is not a pair, a non-negative
                // position; otherwise it is reported as malformed.
                if ((def.isPair() && def.getKey() == null)
                        || (!def.isPair() && def.getKey() == null
                        && def.getPosition() < 0)) {
                    return "Bad description of option " + def.getDisplayName();
                }

                if (def.getKey() != null) {
                    if (!source.contains(def.getKey())) {
                        return "Missing required argument "
                                + def.getDisplayName();
                    }
                }
            }

            if (def.isRequired()) {
                // A pair counts for its key and value, anything else counts once, so one required
                // pair plus one required positional need at least three arguments.
                expectedCount += def.isPair() ? 2 : 1;
            }
        }

        if (expectedCount > source.size()) {
            return "Not enough arguments";
        }

        return null;

    }
}
