package app.privara

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment

/** The data-source list screen's openers as its callers name them (PrivaRaNavigator.openList). */
fun PrivaRaFragment.Companion.openList(fragment: BaseAppFragment, element: ElementDomainDao?) =
    PrivaRaNavigator.openList(fragment, element)

fun PrivaRaFragment.Companion.open(fragment: BaseAppFragment, element: ElementDomainDao?) =
    PrivaRaNavigator.openList(fragment, element)
