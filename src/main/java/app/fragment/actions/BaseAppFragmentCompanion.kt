/*
 * Declares an empty internal class with no members or behavior.
 */
package app.fragment.actions

internal class BaseAppFragmentCompanion
