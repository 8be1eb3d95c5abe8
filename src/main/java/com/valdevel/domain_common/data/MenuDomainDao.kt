package com.valdevel.domain_common.data

import androidx.annotation.Keep

/**
 * One entry of a home screen menu: its title, icon drawable and the deep link (or contact value)
 * it opens. Callers build it as MenuDomainDao(menuTitle, menuIcon, menuDestination) and read it
 * as name, src and url.
 */
@Keep
class MenuDomainDao(menuTitle: String?, menuIcon: Int, menuDestination: String?) {
    var name: String? = menuTitle
    var src: Int = menuIcon
    var url: String? = menuDestination
}
