/*
 * Requests runtime permissions and starts activities or intent senders for a result through the
 * Activity methods. Before a request, each permission name is checked, and below API level 33
 * notification posting is dropped from the request, since it is not a runtime permission there.
 */
package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCompat extends ContextCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        int usedRepresentedPermissionsCount = 0;
        Set<Integer> indicesWithGrantedPermission = new HashSet<>();
        // A null or empty name anywhere throws before anything is requested.
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.isEmpty(permissions[i])) {
                throw new IllegalArgumentException("Permission request for permissions " +
                        Arrays.toString(permissions) + " must not contain null or empty values");
            }

            // Below API 33, the indices of POST_NOTIFICATIONS entries are collected so they can be
            // dropped from the request.
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                indicesWithGrantedPermission.add(i);
            }
        }
        int grantedCount = indicesWithGrantedPermission.size();
        boolean hasGrantedPermissions = grantedCount > 0;
        String[] filteredPermissions = hasGrantedPermissions
                ? new String[permissions.length - grantedCount]
                : permissions;
        if (hasGrantedPermissions) {
            // If every entry was dropped, the method returns without calling the platform request
            // at all.
            if (grantedCount == permissions.length) {
                return;
            }
            // Copies the remaining names in their original order; for example CAMERA and
            // POST_NOTIFICATIONS on API 32 give grantedCount 1 and a one-element array holding
            // CAMERA.
            for (int i = 0; i < permissions.length; i++) {
                if (!indicesWithGrantedPermission.contains(i)) {
                    filteredPermissions[usedRepresentedPermissionsCount] = permissions[i];
                    usedRepresentedPermissionsCount++;
                }
            }
        }
        // When nothing was dropped, the caller's array is passed on unchanged.
        RequestPermissionsHelper.invoke(activity, filteredPermissions, requestCode);
    }

    public static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void startIntentSenderForResultCompat(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent,
            int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    abstract static class RequestPermissionsHelper {

        static void invoke(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
