/*
 * Holds one static KoinModuleScope, made when the class loads by passing
 * LazyScopeDefinition.definition to Delegates.W.
 */
package lazy;

import ck.KoinModuleScope;

import ye.Delegates;

public abstract class LazyHolder {

    public static final KoinModuleScope instance = Delegates.W(LazyScopeDefinition.definition);
}
