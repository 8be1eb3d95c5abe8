/*
 * Builds the static defaultState once, at class initialization, by passing
 * ViewModelDefinition.definition to Delegates.scope.
 */
package app.di.definitions;

import scope.KoinModuleScope;

import delegate.Delegates;

public abstract class StateHolder {
   public static final KoinModuleScope defaultState;

   static {
      defaultState = Delegates.scope(ViewModelDefinition.definition);
   }
}
