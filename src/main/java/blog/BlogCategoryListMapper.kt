/*
 * Converts a blog category response into domain objects, copying each field one to one and
 * appending the results to the caller's list in response order.
 */
package blog

import com.valdevel.data_utils.data.BlogCategoryDao
import com.valdevel.data_utils.networking.response.BlogCategoryResponse
import com.valdevel.domain_utils.data.BlogCategoryDomainDao

class BlogCategoryListMapper(private val response: BlogCategoryResponse, private val destination: ArrayList<BlogCategoryDomainDao>) {

    fun map() {
        // A null data value fails this cast. Destination is never cleared, so any entries it
        // already holds stay ahead of the new ones.
        for (dao in response.data as List<BlogCategoryDao>) {
            destination.add(BlogCategoryDomainDao(
                    createdBy = dao.createdBy,
                    createdAt = dao.createdAt,
                    updatedBy = dao.updatedBy,
                    updatedAt = dao.updatedAt,
                    id = dao.id,
                    parentId = dao.parentId,
                    name = dao.name,
                    description = dao.description
            ))
        }
    }
}
