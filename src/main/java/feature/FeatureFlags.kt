package feature

import app.area.AreaUtils

/** Whether the selected area has application module [code]. */
fun isFeatureEnabled(code: String): Boolean = AreaUtils.hasApplicationModule(code)
