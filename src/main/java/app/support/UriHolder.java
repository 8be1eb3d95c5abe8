/*
 * Holds one Uri in a final field.
 */
package app.support;

import android.net.Uri;

public final class UriHolder {
    public final Uri uri;

    public UriHolder(Uri uri) {
        this.uri = uri;
    }
}
