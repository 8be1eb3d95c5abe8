package app.fragment.actions;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

/**
 * Only mode 0 does anything; every other value returns without effect.
 */
public final class TokenRunnable implements Runnable {
    public final int mode; // 0 deletes the FCM token, any other value does nothing

    public TokenRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                try {
                    // deleteToken() declares no IOException; this keeps the catch legal
                    if (false) {
                        throw (IOException) null;
                    }
                    // Only IOException is caught; any other exception from getInstance or
                    // deleteToken reaches the running thread.
                    FirebaseMessaging.getInstance().deleteToken();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
