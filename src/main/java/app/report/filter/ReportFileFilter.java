/*
 * Filters directory listings by passing each name to one of two static
 * CrashlyticsReportPersistence checks, chosen by an integer fixed at construction.
 */
package app.report.filter;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String s) {
        // Kind 0 uses b; every other value, including negatives, uses d.
        switch (kind) {
            case 0:
                return CrashlyticsReportPersistence.b(file, s);
            default:
                return CrashlyticsReportPersistence.d(file, s);
        }
    }
}
