package app.fragment.actions

/**
 * Abstract: it cannot be instantiated itself. Its states (IdleState, Success, ErrorState,
 * EmptyState) are Java classes, which cannot extend a sealed class.
 */
abstract class FragmentConstants
