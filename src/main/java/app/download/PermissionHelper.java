/*
 * Builds and issues runtime permission requests from a Fragment. Callers name features with fixed
 * keys, and each key maps to the Android permissions that apply on the running SDK. addPermission
 * adds each ungranted permission to a pending list. requestAppPermissions then asks for all of
 * them in one request.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {
    /**
     * Used for every self-permission check; the request itself goes through the fragment.
     */
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public static boolean addPermission(Context context, Fragment frag, ArrayList list, String permission) {
        // checkSelfPermission returns 0 when granted. A granted permission is not added and gives
        // true. An ungranted one is queued, and the result is the fragment's rationale flag.
        if (ContextCompat.checkSelfPermission(context, permission) != 0) {
            list.add(permission);
            return frag.shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    public static boolean addPermissionLegacy(Context context, ArrayList list, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != 0) {
            list.add(permission);
            // The context must be an Activity, or the cast throws ClassCastException.
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
        }
        return true;
    }

    /** requestAppPermissions under the request detail's name. */
    public final boolean checkPermissions(Fragment frag, List permissions, int requestCode) {
        return requestAppPermissions(frag, permissions, requestCode);
    }

    /**
     * Returns true only when nothing needs asking. Otherwise it requests the pending permissions
     * with requestCode and returns false, and the answer comes back through the fragment's
     * permission result.
     */
    public final boolean requestAppPermissions(Fragment frag, List permissions, int requestCode) {
        ArrayList needRequest = new ArrayList();
        ArrayList needDenied = new ArrayList();

        // Keys are matched exactly, including case: "network", "Location", "camera" and "Audio"
        // differ in capitalisation.
        if (permissions.contains("network")) {
            if (!addPermission(this.context, frag, needRequest, "android.permission.ACCESS_NETWORK_STATE")) {
                needDenied.add("Network");
            }
        }

        if (permissions.contains("Location")) {
            // "Location" asks for both fine and coarse location, so a list of ["camera",
            // "Location"] with only the camera granted requests those two.
            if (!addPermission(this.context, frag, needRequest, "android.permission.ACCESS_FINE_LOCATION")) {
                needDenied.add("Location");
            }
            if (!addPermission(this.context, frag, needRequest, "android.permission.ACCESS_COARSE_LOCATION")) {
                needDenied.add("Location");
            }
        }

        if (permissions.contains("camera") && !addPermission(this.context, frag, needRequest, "android.permission.CAMERA")) {
            needDenied.add("Camera");
        }

        // The write-storage permission is only requested below TIRAMISU (SDK 33).
        if (permissions.contains("Write External Storage") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!addPermission(this.context, frag, needRequest, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                needDenied.add("Write External Storage");
            }
        }

        if (permissions.contains("Read External Storage")) {
            // From SDK 33 media images and video replace the single read-storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!addPermission(this.context, frag, needRequest, "android.permission.READ_MEDIA_IMAGES")) {
                    needDenied.add("Read media images");
                }
                if (!addPermission(this.context, frag, needRequest, "android.permission.READ_MEDIA_VIDEO")) {
                    needDenied.add("Read media video");
                }
            } else {
                if (!addPermission(this.context, frag, needRequest, "android.permission.READ_EXTERNAL_STORAGE")) {
                    needDenied.add("Read External Storage");
                }
            }
        }

        // Notification permission is only requested from SDK 33.
        if (permissions.contains("notification") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!addPermission(this.context, frag, needRequest, "android.permission.POST_NOTIFICATIONS")) {
                needDenied.add("Notification");
            }
        }

        if (permissions.contains("Read Phone State") && !addPermission(this.context, frag, needRequest, "android.permission.READ_PHONE_STATE")) {
            needDenied.add("Read Phone State");
        }

        if (permissions.contains("Vibrate") && !addPermission(this.context, frag, needRequest, "android.permission.VIBRATE")) {
            needDenied.add("Vibrate");
        }

        if (permissions.contains("Audio") && !addPermission(this.context, frag, needRequest, "android.permission.RECORD_AUDIO")) {
            needDenied.add("AUDIO");
        }

        // Foreground service is only checked above M, that is from SDK 24.
        if (permissions.contains("Foreground") && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (!addPermission(this.context, frag, needRequest, "android.permission.FOREGROUND_SERVICE")) {
                needDenied.add("FOREGROUND SERVICE");
            }
        }

        // Bluetooth connect is only requested from S (SDK 31).
        if (permissions.contains("bluetooth") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !addPermission(this.context, frag, needRequest, "android.permission.BLUETOOTH_CONNECT")) {
            needDenied.add("Bluetooth");
        }

        // All pending permissions go in one call, so the user answers them together.
        if (needRequest.size() > 0) {
            frag.requestPermissions((String[]) needRequest.toArray(new String[needRequest.size()]), requestCode);
            return false;
        }
        return true;
    }
}
