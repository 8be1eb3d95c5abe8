/*
 * Orders FormBuilderDomainDao objects by form id through Kotlin's compareValues, which ranks a
 * null id before any non-null one.
 */
package app.form;

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FormIdComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((FormBuilderDomainDao) obj).getFormId(),
                ((FormBuilderDomainDao) obj2).getFormId());
    }
}
