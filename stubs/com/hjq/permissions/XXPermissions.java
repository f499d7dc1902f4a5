// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: permissions already
// held are answered at once; the missing ones are asked for through the system's permission request.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static int sRequests = 0;

    private final ComponentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mActivity = (ComponentActivity) context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    /**
     * All held: onGranted(all, true) at once. Otherwise the missing ones are asked for; on the answer
     * all granted gives onGranted(all, true), else onGranted(granted, false) if any was granted, then
     * onDenied(denied, never), never when the system would not ask again for one of them.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(mActivity.getActivityResultRegistry().register("XXPermissions#" + sRequests++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String permission : mPermissions) {
                        if (missing.contains(permission) && !Boolean.TRUE.equals(result.get(permission))) {
                            denied.add(permission);
                            never |= !mActivity.shouldShowRequestPermissionRationale(permission);
                        } else {
                            granted.add(permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        callback.onGranted(granted, true);
                        return;
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, false);
                    }
                    callback.onDenied(denied, never);
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    /** Opens the system settings page of this app, where the user grants permissions by hand. */
    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
