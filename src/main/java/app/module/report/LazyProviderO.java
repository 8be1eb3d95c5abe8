/*
 * Koin module built at class load from the report module registrar.
 */
package app.module.report;

import org.koin.dsl.ModuleKt;

public abstract class LazyProviderO {
    public static final org.koin.core.module.Module provider = ModuleKt.module(false, ReportModuleRegistrar.INSTANCE);
}
