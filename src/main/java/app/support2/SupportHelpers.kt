/*
 * Declares SupportHelpers, a singleton object with no members.
 */
package app.support2

object SupportHelpers {
}
