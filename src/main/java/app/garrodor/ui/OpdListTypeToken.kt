package app.garrodor.ui

import co.id.valdevel.domain_garrodor.data.OpdDomainDao

/**
 * Subclassing records the type argument ArrayList<OpdDomainDao> in the class signature.
 */
class OpdListTypeToken : lf.a_2<ArrayList<OpdDomainDao>>()
