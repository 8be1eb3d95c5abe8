/*
 * Exposes a Koin container to implementing classes through a single getter.
 */
package app.di2;

public interface KoinHolder {
    org.koin.core.Koin getKoin();
}
