/*
 * Holds ArrayList<OpdDomainDao> as a Gson type, so lists deserialize with the right element type.
 */
package app.garrodor.ui

import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import java.util.ArrayList
import com.google.gson.reflect.TypeToken

class OpdListTypeToken2 : TypeToken<ArrayList<OpdDomainDao>>()
