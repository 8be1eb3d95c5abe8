/*
 * Carries a byte array with a type code and a length.
 */
package app.report.payload;

public final class EncodedPayload {
    public final int type;
    public final int length;
    public final byte[] bytes;

    /**
     * Takes length before type, and keeps length as given rather than reading it from bytes.
     */
    public EncodedPayload(int length, int type, byte[] bytes) {
        this.type = type;
        this.length = length;
        this.bytes = bytes;
    }
}
