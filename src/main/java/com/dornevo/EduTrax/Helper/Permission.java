/*
 * Holds the runtime permission groups and their request codes. It checks which permissions are
 * granted and requests the missing ones through an Activity, an androidx Fragment or a platform
 * Fragment. Whenever a request is made, the result comes back later in the caller's permission
 * callback under the same request code, where allPermissionGranted can read the grant array. The
 * Fragment overloads skip both checking and requesting below API 23 and report true. The Context
 * overload only checks and never requests.
 */
package com.dornevo.EduTrax.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    /**
     * These codes come back in the permission result callback, and the caller uses them to tell
     * which request finished.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_LOCATION = 3;
    public static final int REQUEST_RECORD_AUDIO = 4;
    public static final int REQUEST_EXTERNAL_STORAGE_PHONE = 5;
    public static final int REQUEST_READ_CONTACTS = 5;
    public static final int REQUEST_COARSE_LOCATIONS = 6;
    public static final int REQUEST_EXTERNAL_STORAGE_CAMERA_AUDIO=7;
    public static final int REQUEST_FOREGROUND_SERVICE = 8;

    public static String[] PERMISSIONS_STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    public static String[] PERMISSIONS_STORAGE_PHONE = { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS };
    public static String[] PERMISSIONS_CAMERA     = { Manifest.permission.CAMERA };
    public static String[] PERMISSIONS_LOCATION   = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * The audio group also asks for storage write along with RECORD_AUDIO.
     */
    public static String[] PERMISSIONS_RECORD_AUDIO   = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO };
    public static String[] PERMISSIONS_READ_CONTACTS = { Manifest.permission.READ_CONTACTS };
    public static String[] PERMISSIONS_COARSE_LOCATIONS = { Manifest.permission.ACCESS_COARSE_LOCATION };
    public static String[] PERMISSIONS_FOREGROUND_SERVICE = {Manifest.permission.FOREGROUND_SERVICE};
    public static String[] PERMISSIONS_STORAGE_CAMERA_AUDIO= { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};

    // Android 6+ grant permission
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode){
        // Unlike the Fragment overloads, this one has no SDK guard, because ActivityCompat handles
        // older platform versions itself.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, String[] permissions,int requestCode){
        // The guard matters because Fragment.requestPermissions exists only from API 23, and below
        // that level the call is skipped entirely.
        if(Build.VERSION.SDK_INT >= 23) {
            fragment.requestPermissions(permissions,  requestCode);
        }
    }

    /**
     * This overload takes the platform android.app.Fragment instead of the androidx one, and the
     * body is the same.
     */
    public static void requestPermissions(android.app.Fragment fragment, String[] permissions,int requestCode){
        if(Build.VERSION.SDK_INT >= 23) {
            fragment.requestPermissions(permissions,  requestCode);
        }
    }

    /**
     * Collects only the permissions that are not yet granted and requests just those. It returns
     * false when a request was made, and the answer arrives later. For example, with camera and
     * audio where camera is already granted, only audio is requested. It returns true when nothing
     * is missing, when the array is empty, or below API 23.
     */
    public static boolean checkForPermission(android.app.Fragment fragment, String[] permissions,int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> readableAndWritableLabels = new ArrayList<>();
            for (String permission : permissions) {
                // check permission
                if (ActivityCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    readableAndWritableLabels.add(permission);
                }
            }
            if (readableAndWritableLabels.size() > 0) {
                // request the missing permissions
                requestPermissions(fragment, readableAndWritableLabels.toArray(new String[readableAndWritableLabels.size()]), requestCode);
                return false;
            }

        }
        return true;
    }

    /**
     * Works the same as the platform Fragment version, with the permission state read through
     * fragment.getContext().
     */
    public static boolean checkForPermission(Fragment fragment, String[] permissions,int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> readableAndWritableLabels = new ArrayList<>();
            for (String permission : permissions) {
                // check permission
                if (ActivityCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    readableAndWritableLabels.add(permission);
                }
            }
            if (readableAndWritableLabels.size() > 0) {
                // request the missing permissions
                requestPermissions(fragment, readableAndWritableLabels.toArray(new String[readableAndWritableLabels.size()]), requestCode);
                return false;
            }

        }
        return true;
    }

    public static boolean isReadContactsPermissionEnabled(Context context) {
        // Asks PackageManager directly for this package's grant state and makes no request.
        return context.getPackageManager().checkPermission(
                Manifest.permission.READ_CONTACTS,context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false at the first permission that is not granted and never shows a request. An
     * empty array gives true.
     */
    public static boolean checkForPermission(Context context, String[] permissions,int requestCode) {
        List<String> readableAndWritableLabels = new ArrayList<>();
        for (String permission : permissions) {
            // check permission
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the missing permissions and requests only those through the Activity, with no SDK
     * guard. It returns false when a request is made and true when everything is already granted.
     */
    public static boolean checkForPermission(Activity activity, String[] permissions,int requestCode) {
        List<String> readableAndWritableLabels = new ArrayList<>();
        for (String permission : permissions) {
            // check permission
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                readableAndWritableLabels.add(permission);
            }
        }
        if (readableAndWritableLabels.size() > 0) {
            // request the missing permissions
            requestPermissions(activity, readableAndWritableLabels.toArray(new String[readableAndWritableLabels.size()]), requestCode);
            return false;
        }

        return true;
    }

    /**
     * Counts the granted entries in the result array. For example, {GRANTED, DENIED} gives a count
     * of 1 out of 2, so the result is false.
     */
    public static boolean allPermissionGranted(int[] grantResults){
        int count = 0;
        if(grantResults.length > 0) {
            for (int result : grantResults){
                if (result == PackageManager.PERMISSION_GRANTED) {
                    count++;
                }
            }
        }
        // An empty array means the request was cancelled or interrupted, so it yields false.
        if (grantResults.length > 0 && count == grantResults.length)
            return true;
        return false;
    }
}
