package com.valdevel.component_base_feature

/** The screens' view states (IdleState, Success, ErrorState, EmptyState ...) under their base's other name. */
typealias ViewState = app.fragment.actions.FragmentConstants
