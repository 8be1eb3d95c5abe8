/*
 * Implements ReportCallback for the MBLB report screen by holding its fragment; it declares no
 * methods of its own.
 */
package app.tornetra.report;

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;

import app.report.ReportCallback;

public final class MblbReportCallbackAdapter implements ReportCallback {
    public final MblbReportFragment fragment;

    public MblbReportCallbackAdapter(MblbReportFragment mblbReportFragment) {
        this.fragment = mblbReportFragment;
    }
}
