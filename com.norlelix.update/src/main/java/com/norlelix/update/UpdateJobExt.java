/*
 * Narrows the update search job's results to features that are new or have a strictly higher
 * version than the installed one. It reports CANCEL_STATUS when nothing remains. Versions are
 * parsed from each feature's versioned identifier string into OSGi Version objects for the
 * comparison.
 */
package com.norlelix.update;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.operations.IInstallFeatureOperation;
import org.eclipse.update.search.UpdateSearchRequest;
import org.eclipse.update.ui.UpdateJob;
import org.osgi.framework.Version;

public class UpdateJobExt extends UpdateJob {
    public UpdateJobExt(String name, UpdateSearchRequest searchRequest) {
        super(name, searchRequest);
    }
    public IInstallFeatureOperation[] getUpdates() {
        List<IInstallFeatureOperation> updates = new LinkedList<IInstallFeatureOperation>();
        for(IInstallFeatureOperation op : super.getUpdates()) {
            IFeature feature = op.getFeature();
            IFeature old = op.getOldFeature();
            if(old == null) {
                updates.add(op);
            } else {
                // Equal or lower versions are dropped; for example, 1.2.0 against an installed
                // 1.2.0 compares to 0 and is skipped.
                if(getVersion(feature).compareTo(getVersion(old)) > 0) {
                    updates.add(op);
                }
            }
        }
        return updates.toArray(new IInstallFeatureOperation[updates.size()]);
    }
    public boolean isUpdate() {
        return true;
    }
    private Version getVersion(IFeature feature) {
        // The versioned identifier reads "<id>_<version>"; keep only the version part
        String id = feature.getVersionedIdentifier().getIdentifier();
        String version = feature.getVersionedIdentifier().toString().substring(id.length());
        // For id "feat" and string "feat_1.2.0", the substring is "_1.2.0", and stripping the
        // underscore gives "1.2.0".
        if(version.startsWith("_")) {
            version = version.substring(1);
        }
        // Version throws IllegalArgumentException if the remainder is not a valid OSGi version
        // string.
        return new Version(version);
    }
    @Override
    public IStatus getStatus() {
        IStatus status = super.getStatus();
        // getUpdates filters the parent's results again on each call, so the status reflects the
        // filtered list and not the raw search.
        if(getUpdates().length == 0) {
            return Status.CANCEL_STATUS;
        }
        return status;
    }
}
