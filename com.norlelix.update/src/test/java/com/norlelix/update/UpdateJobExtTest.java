/*
 * Checks that UpdateJobExt's getUpdates keeps only the update operations worth installing: those
 * whose found feature is strictly newer than the installed one, and those with no installed
 * feature at all. Features and operations are dynamic proxies, so no update site is needed. The
 * test puts them straight into the private updates list of the UpdateJob parent by reflection,
 * then reads the result. The 1.10.0 over 1.9.0 case is kept, so versions must compare segment by
 * segment as numbers, since as plain strings "1.10.0" sorts before "1.9.0".
 */
package com.norlelix.update;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.VersionedIdentifier;
import org.eclipse.update.operations.IInstallFeatureOperation;
import org.eclipse.update.ui.UpdateJob;

import junit.framework.TestCase;

public class UpdateJobExtTest extends TestCase
{
    /**
     * Every method called on the proxy returns the same VersionedIdentifier, whatever the method.
     * A null version gives no feature at all, which the test uses for a feature that is not
     * installed yet.
     */
    private static IFeature feature(String version)
    {
        final VersionedIdentifier id = new VersionedIdentifier("com.norlelix.product.feature", version);
        return version == null ? null : (IFeature) Proxy.newProxyInstance(IFeature.class.getClassLoader(),
                new Class<?>[] { IFeature.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return id;
                    }
                });
    }

    /**
     * The proxy answers by method name: getFeature and getOldFeature give the two features, and
     * toString gives the found version so the assertions can tell which operations survived. Every
     * other method returns null.
     */
    private static IInstallFeatureOperation operation(final String found, String installed)
    {
        final IFeature feature = feature(found);
        final IFeature old = feature(installed);
        return (IInstallFeatureOperation) Proxy.newProxyInstance(IInstallFeatureOperation.class.getClassLoader(),
                new Class<?>[] { IInstallFeatureOperation.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("getFeature") ? feature
                                : method.getName().equals("getOldFeature") ? old
                                : method.getName().equals("toString") ? found : null;
                    }
                });
    }

    @SuppressWarnings("unchecked")
    public void testKeepsFreshInstallsAndStrictlyNewerVersions() throws Exception
    {
        UpdateJobExt job = new UpdateJobExt("", null);
        // The list is reached through UpdateJob, where the field is declared, not through the
        // subclass. If the parent has not created it yet, a fresh list is installed, so the adds
        // below land in the very list the job reads.
        Field found = UpdateJob.class.getDeclaredField("updates");
        found.setAccessible(true);
        List<Object> updates = (List<Object>) found.get(job);
        if (updates == null) {
            updates = new ArrayList<Object>();
            found.set(job, updates);
        }
        // Cases: 1.0.1 over 1.0.0 is kept, the same version is dropped, the 0.9.0 downgrade is
        // dropped, 1.10.0 over 1.9.0 is kept, and 2.0.0 with nothing installed is kept, so three
        // remain in the order added.
        updates.add(operation("1.0.1", "1.0.0"));
        updates.add(operation("1.0.0", "1.0.0"));
        updates.add(operation("0.9.0", "1.0.0"));
        updates.add(operation("1.10.0", "1.9.0"));
        updates.add(operation("2.0.0", null));

        IInstallFeatureOperation[] kept = job.getUpdates();
        assertEquals(3, kept.length);
        assertEquals("1.0.1", kept[0].toString());
        assertEquals("1.10.0", kept[1].toString());
        assertEquals("2.0.0", kept[2].toString());
    }
}
