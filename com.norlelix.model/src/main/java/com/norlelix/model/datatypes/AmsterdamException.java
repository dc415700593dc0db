/*
 * Checked exception for model errors, offering the four standard Exception constructors for a
 * message, a cause, both or neither.
 */
package com.norlelix.model.datatypes;

public class AmsterdamException extends Exception {
    private static final long serialVersionUID = -3957859193084114243L;

    public AmsterdamException() {
    }

    public AmsterdamException(String message) {
        super(message);
    }

    public AmsterdamException(Throwable cause) {
        super(cause);
    }

    public AmsterdamException(String message, Throwable cause) {
        super(message, cause);
    }

}
