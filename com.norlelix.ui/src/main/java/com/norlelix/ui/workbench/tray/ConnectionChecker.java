package com.norlelix.ui.workbench.tray;

import com.norlelix.resourcefw.service.ResourceService;

/**
 * Knows the resource service whose connection the tray stands for; none while logged out.
 */
public class ConnectionChecker {

    private ResourceService service;

    public void setResourceService(ResourceService value) {
        service = value;
    }
}
