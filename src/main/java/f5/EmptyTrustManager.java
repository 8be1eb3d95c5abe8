/*
 * Implements an X509 trust manager that checks server chains with the platform's default trust
 * manager and reports an empty list of accepted issuers. A new platform manager is built from the
 * default algorithm and the system trust store on every server check. Checked security exceptions
 * from that check are rethrown unchecked, so they reach the TLS code unchanged.
 */
package f5;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class EmptyTrustManager implements X509TrustManager {
    /**
     * getAcceptedIssuers switches on this value, but all three branches return the same empty
     * array, so it never changes the result.
     */
    public final int variant;

    public EmptyTrustManager(int variant) {
        this.variant = variant;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            // A rejected chain surfaces here as the platform manager's CertificateException.
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (GeneralSecurityException e) {
            // The GeneralSecurityException, whether from a rejected chain or from building the
            // factory, escapes unwrapped even though this method declares no checked exceptions.
            EmptyTrustManager.<RuntimeException>rethrow(e);
        }
    }

    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast selects the init(KeyStore) overload; a null KeyStore makes the factory load the
        // platform's default trust store.
        factory.init((KeyStore) null);
        // The first X509TrustManager found is used; if none is returned, a KeyStoreException is
        // thrown instead.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * The unchecked cast to an inferred RuntimeException type lets any Throwable be thrown without
     * being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (variant) {
            case 0:
                return new X509Certificate[0];

            case 1:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
