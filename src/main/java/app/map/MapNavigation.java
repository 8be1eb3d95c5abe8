/*
 * Opens turn-by-turn navigation to a coordinate in the Google Maps app and starts it from the
 * current activity held by ValdevelApp. The intent is launched only when the package manager finds
 * an activity that handles it, so nothing happens when Maps is not installed.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valdevel.core.ValdevelApp;

public abstract class MapNavigation {
    public static void openNavigation(double latitude, double longitude) {
        // Coordinates are joined with Double.toString: (-6.2, 106.8) gives
        // "google.navigation:q=-6.2,106.8".
        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latitude + "," + longitude));
        navigationIntent.setPackage("com.google.android.apps.maps");
        navigationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        Context ctx = ValdevelApp.appContext;
        if (ctx == null) {
            ctx = null;
        }
        if (navigationIntent.resolveActivity(ctx.getPackageManager()) != null) {
            Activity activity = ValdevelApp.currentActivity;
            if (activity == null) {
                activity = null;
            }
            activity.startActivity(navigationIntent);
        }
    }
}
