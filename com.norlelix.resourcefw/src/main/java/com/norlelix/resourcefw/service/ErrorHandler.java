package com.norlelix.resourcefw.service;

/**
 * Told of every failure of the resource service, with its message.
 */
public interface ErrorHandler {

    void error(String message);
}
