/*
 * Filters a list of blogs by the signed-in user's role and maps each kept blog with BlogMapper.
 * The user is read as JSON from the USER_DATA preference and decoded through
 * ValdevelApp.jsonConverter. Having an officer profile decides whether every blog is kept or only
 * those with the optionOne status. The output keeps the input order.
 */
package com.valdevel.data_utils.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.constants2.ApiEndpoints
import blog.BlogMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_utils.data.BlogDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import f5.DomainMapper
import app.config.PreferenceStore
import org.koin.core.component.KoinComponent

@Keep
class BlogsResponse : BaseApiDao<List<BlogDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<BlogDomainDao> {
        val domainList: MutableList<BlogDomainDao> = ArrayList()

        data?.let {
            for (blog in it) {
                var userDomain: UserDomainDao? = null
                try {
                    // The preference is read and decoded again for each blog; a missing or empty
                    // value leaves userDomain null.
                    val ids = PreferenceStore.getString("USER_DATA")
                    if (!TextUtils.isEmpty(ids)) {
                        userDomain = ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, ids)
                    }
                } catch (e: Exception) {
                    // A decoding failure is only printed, so that blog is filtered as if the user
                    // had no officer profile.
                    e.printStackTrace()
                }

                val officerDomain = userDomain?.officerDomainDao

                // Without an officer profile only blogs with the optionOne status are listed
                when {
                    officerDomain == null -> {
                        if (blog.status == ApiEndpoints.optionOne) {
                            domainList.add(BlogMapper.toDomain(blog))
                        }
                    }
                    else -> {
                        domainList.add(BlogMapper.toDomain(blog))
                    }
                }
            }
        }

        return domainList
    }
}
