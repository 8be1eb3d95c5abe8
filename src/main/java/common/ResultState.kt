package common

/** The screen state a create-ticket result arrives as (the request form reads it as the same type). */
typealias ResultState<T> = app.fragment.actions.FragmentConstants
