/*
 * Publishes UnsafeHttpClients.INSTANCE under one public static final field named instance.
 */
package app.download;

public final class ResourceHolder {
    public static final UnsafeHttpClients instance = UnsafeHttpClients.INSTANCE;
}
