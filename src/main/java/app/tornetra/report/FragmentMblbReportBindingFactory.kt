/*
 * Turns an already inflated report view into its typed binding by calling the binding's bind
 * method, so it can be passed wherever a View-to-binding function is expected.
 */
package app.tornetra.report

import android.view.View
import app.bindings.tax.FragmentMblbReportBinding

internal val FragmentMblbReportBindingFactory: (View) -> FragmentMblbReportBinding = FragmentMblbReportBinding::bind
