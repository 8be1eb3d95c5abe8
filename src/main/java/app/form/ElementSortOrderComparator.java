/*
 * Orders form elements by ascending sort order using Kotlin's compareValues, which ranks a null
 * sort order before any value; both arguments are cast because the Comparator is raw.
 */
package app.form;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

import java.util.Comparator;

public final class ElementSortOrderComparator implements Comparator {
    @Override
    public final int compare(Object elementDomainDao, Object elementDomainDao2) {
        ElementDomainDao element = (ElementDomainDao) elementDomainDao;
        ElementDomainDao element2 = (ElementDomainDao) elementDomainDao2;
        return kotlin.comparisons.ComparisonsKt.compareValues(element.getSortOrder(), element2.getSortOrder());
    }
}
