/*
 * Wraps one boolean flag as a value object with a shared DISABLED instance; equals and hashCode
 * depend only on that flag.
 */
package app.support;

public final class PlaybackMode {
    public final boolean enabled;
    public static final PlaybackMode DISABLED = new PlaybackMode(false);

    public PlaybackMode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other != null) {
                Class c = other.getClass();
                // Requires the exact same class. Two instances are then equal exactly when their
                // flags match.
                if (PlaybackMode.class == c) {
                    PlaybackMode playbackMode = (PlaybackMode)other;
                    if (this.enabled != playbackMode.enabled) {
                        result = false;
                    } else {
                        result = true;
                    }

                    return result;
                }
            }

            result = false;
            return result;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        byte n;
        // Maps enabled to 0 and disabled to 1, so equal objects always share a hash code.
        if (this.enabled) {
            n = 0;
        } else {
            n = 1;
        }
        return n;
    }
}
