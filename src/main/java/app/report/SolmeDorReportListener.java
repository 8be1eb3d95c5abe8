/*
 * Receives the report of a tapped row from ReportClickListener.
 */
package app.report;

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao;

public interface SolmeDorReportListener {
    void onReportClick(SolmeDorReportDomainDao solmeDorReportDomainDao);
}
