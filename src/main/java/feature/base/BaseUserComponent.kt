/*
 * Sealed base joining ComponentBase and ComponentCapability; subclasses must share its package.
 */
package feature.base

import app.common.ComponentBase
import app.common.ComponentCapability

sealed class BaseUserComponent :
    ComponentBase(),
    ComponentCapability
