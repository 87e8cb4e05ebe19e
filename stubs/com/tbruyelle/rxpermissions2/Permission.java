// Stands in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2), which is not served: the answer
// for one permission, or for several combined.
package com.tbruyelle.rxpermissions2;

public class Permission {

    /**
     * For a combined answer, the names joined with ", ".
     */
    public final String name;
    /**
     * For a combined answer, true only if every permission is granted.
     */
    public final boolean granted;
    /**
     * For a combined answer, true if any denied permission may still be asked for with a
     * rationale; false when every denied one was refused with "don't ask again".
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
