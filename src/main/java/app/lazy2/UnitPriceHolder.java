/*
 * Holds a module built once from unitPriceDeclaration at class initialization.
 */
package app.lazy2;

import di.Delegates;
import koin.KoinModuleScope;

public abstract class UnitPriceHolder {
    public static final KoinModuleScope unitPrice = Delegates.createModule(ModuleDeclarations.unitPriceDeclaration);
}
