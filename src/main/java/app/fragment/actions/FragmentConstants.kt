package app.fragment.actions

/**
 * Sealed, hence abstract: it cannot be instantiated itself.
 */
sealed class FragmentConstants
