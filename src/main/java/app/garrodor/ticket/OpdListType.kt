/*
 * TypeToken subclass capturing the generic type List<OpdDomainDao>.
 */
package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import reflect.TypeToken

class OpdListType : TypeToken<List<OpdDomainDao>>()
