package app.comparator

import com.valdevel.core.utils.LocalGovtDomainDao

/** Orders the local governments built by ProfileLoader by name (kind 2, the only one used). */
class ListComparator(private val kind: Int) : Comparator<LocalGovtDomainDao> {
    override fun compare(a: LocalGovtDomainDao, b: LocalGovtDomainDao): Int =
        compareValues(a.name?.lowercase(), b.name?.lowercase())
}
