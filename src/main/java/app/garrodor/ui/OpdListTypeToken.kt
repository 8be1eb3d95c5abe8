/*
 * Gson type token that keeps the ArrayList<OpdDomainDao> element type available at runtime.
 */
package app.garrodor.ui

import co.id.valdevel.domain_garrodor.data.OpdDomainDao

class OpdListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<OpdDomainDao>>()
