package com.valdevel.feature_garrodor.ui.jobfair

import app.garrodor.ui.CategoryActionHelper
import app.lambdas.JobFairAction
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment

/** The job fair list's menu action (JobFairAction), run once a user is logged in. */
fun CreateRequestServicesFragment.Companion.requireLogin(fragment: BaseAppFragment, action: JobFairAction) =
    CategoryActionHelper.requireLogin(fragment, action)
