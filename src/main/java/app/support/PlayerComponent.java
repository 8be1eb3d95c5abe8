/*
 * Declares a marker type with no members.
 */
package app.support;

public interface PlayerComponent {
}
