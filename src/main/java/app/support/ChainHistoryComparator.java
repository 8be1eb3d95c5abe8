/*
 * Declares a Player subtype that adds no members of its own.
 */
package app.support;

public interface ChainHistoryComparator extends com.google.android.exoplayer2.Player {
}
