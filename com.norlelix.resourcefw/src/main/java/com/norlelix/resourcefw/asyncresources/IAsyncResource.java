package com.norlelix.resourcefw.asyncresources;

import com.norlelix.model.IResourceCore;
import com.norlelix.resourcefw.asyncresources.listeners.state.SimpleResourceStateListener;

/**
 * A resource of the server whose listeners hear when it changes there.
 */
public interface IAsyncResource<T> extends IResourceCore {

    void addResourceStateListener(SimpleResourceStateListener<T> listener);

    void removeResourceStateListener(SimpleResourceStateListener<T> listener);

    void notifyResourceStateChanged(T resource);
}
