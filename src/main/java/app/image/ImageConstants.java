/*
 * Exposes one shared static ConstructorMarkerHolder instance, built with a null argument.
 */
package app.image;

public final class ImageConstants {

    public static final ConstructorMarkerHolder companion = new ConstructorMarkerHolder(null);

}
