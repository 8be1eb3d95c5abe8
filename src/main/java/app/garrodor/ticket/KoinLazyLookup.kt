/*
 * Resolves a DraftDao-keyed entry from the Koin instance of holder, with the stored qualifier, and
 * returns it untyped.
 */
package app.garrodor.ticket

import app.di2.KoinHolder
import app.draft.DraftDao
import org.koin.core.qualifier.Qualifier

import kotlin.jvm.functions.Function0

class KoinLazyLookup(private val holder: KoinHolder, private val qualifier: Qualifier,
    private val defaultValue: Function0<*>) {

  public operator fun invoke(): Any? = holder.getKoin().get<Any?>(DraftDao::class, qualifier,
      defaultValue as () -> org.koin.core.parameter.ParametersHolder)

}
