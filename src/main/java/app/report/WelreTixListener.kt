package app.report

import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

/** A screen that lists tax objects with [WelreTixAdapter] and opens the one tapped. */
interface WelreTixListener {
    fun onObjectSelected(item: WelreTixDomainDao)
}
