/*
 * Holds one static module scope, built once by passing CameraExpertModuleInit.INSTANCE to
 * Delegates.moduleOf.
 */
package app.common;

import dsl.Delegates;

import modules.KoinModuleScope;

public abstract class SharedLazyRegistry {
    public static final KoinModuleScope logger = Delegates.moduleOf(CameraExpertModuleInit.INSTANCE);
}
