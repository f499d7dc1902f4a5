// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all is true when every requested permission is held. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when the user denied for good (the system would not ask again). */
    void onDenied(List<String> permissions, boolean never);
}
