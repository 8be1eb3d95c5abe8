package host;

import android.app.Activity;

/* Holds the activity that a dialog button finishes (DialogActionListener's default action). */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
