package com.dortania.cc.ui.activity;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Environment.getExternalStoragePublicDirectory as Android has it: the path, not created.
 * Robolectric's own creates the folder, so every name picked for an import would be there.
 */
@Implements(Environment.class)
public class ShadowPublicDirectoryEnvironment extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        File root = ShadowEnvironment.getExternalStoragePublicDirectory(null);
        return type == null ? root : new File(root, type);
    }
}
