package com.norlelix.resourcefw.creation;

/**
 * The outcome of an operation on the server; a failure carries the server's or the connection's
 * message.
 */
public class OperationResult {

    public static final OperationResult SUCCESS = new OperationResult(true, null);

    private final boolean success;
    private final String message;

    public OperationResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
