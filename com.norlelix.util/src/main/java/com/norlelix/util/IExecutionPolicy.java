package com.norlelix.util;

/**
 * Policy deciding how commands are executed.
 */
public interface IExecutionPolicy {

    /**
     * Executes the command according to this policy.
     * @param command the command to run
     */
    public void execute(Runnable command);
    
}
