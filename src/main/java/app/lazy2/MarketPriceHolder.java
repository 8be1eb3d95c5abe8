/*
 * Holds a module built once from marketPriceDeclaration when this class initializes.
 */
package app.lazy2;

import di.Delegates;
import koin.KoinModuleScope;

public abstract class MarketPriceHolder {
    public static final KoinModuleScope marketPrice = Delegates.createModule(ModuleDeclarations.marketPriceDeclaration);
}
