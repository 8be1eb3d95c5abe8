package app.common

/** What a component (feature.base.BaseUserComponent) offers besides its base. */
interface ComponentCapability
