package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * The signed-in user, as stored in the preferences under USER_DATA: identity, profile entries
 * (such as the "noTelp" phone entry), roles, and the officer record when the user is a government
 * employee.
 */
@Keep
class UserDomainDao {
    var id: Int? = null
    var fullName: String? = null
    var email: String? = null
    var profiles: List<UserProfileDomainDao> = emptyList()
    var roles: List<UserRoleDomainDao>? = null
    var officerDomainDao: OfficerDomainDao? = null

    /**
     * One profile entry of a user; [UserProfileDomainDao] is the type the user's list holds.
     */
    @Keep
    open class ProfileDomainDao {
        var id: Int? = null
        var name: String? = null
        var actualValue: String? = null
        var rawValue: String? = null
    }
}
