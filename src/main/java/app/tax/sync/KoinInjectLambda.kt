/*
 * Resolves a DraftDao from koinScope's Koin container on each call, using the stored qualifier and
 * parameter lambda.
 */
package app.tax.sync

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import app.draft.DraftDao
import org.koin.core.qualifier.Qualifier

class KoinInjectLambda(val koinScope: KoinComponent, val qualifier: Qualifier?, val parameters: (() -> Any?)?) {

    operator fun invoke(): DraftDao {
        return koinScope.getKoin().get(DraftDao::class, qualifier, parameters as ParametersDefinition?)
    }
}
