// Stand-in for RxPermissions' answer for one permission (com.tbruyelle.rxpermissions2.Permission).
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;
    /** False after a denial with "don't ask again" ticked. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
