package app.fragment.actions

/** The view states' base (FragmentConstants) under the name the job fair's state handler imports. */
typealias ViewState = FragmentConstants
