package app.form;

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;

import java.util.Comparator;

import comparisons.FormIdComparison;

/**
 * This is a raw Comparator: both arguments must be FormBuilderDomainDao, or the cast throws
 * ClassCastException.
 */
public final class FormIdComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // A null argument throws NullPointerException at getFormId.
        return FormIdComparison.compareValues(((FormBuilderDomainDao) obj).getFormId(),
                ((FormBuilderDomainDao) obj2).getFormId());
    }
}
