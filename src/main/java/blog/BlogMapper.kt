/*
 * Maps a BlogDao to a BlogDomainDao, copying most fields directly. Two fields are rewritten: a
 * thumbnail path containing a slash becomes a file URL on the stored API host, and the tag text is
 * split into a list by TagSplitter.
 */
package blog

import android.text.TextUtils
import app.config.PreferenceStore
import com.valdevel.data_utils.data.BlogDao
import com.valdevel.domain_utils.data.BlogDomainDao

object BlogMapper {

    infix fun toDomain(dao: BlogDao): BlogDomainDao {
        val result = BlogDomainDao()
        result.createdBy = dao.createdBy
        result.createdAt = dao.createdAt
        result.updatedBy = dao.updatedBy
        result.updatedAt = dao.updatedAt
        result.id = dao.id
        result.blogCategoryId = dao.blogCategoryId
        result.title = dao.title
        var thumbnailPath = dao.thumbnailPath
        // Only the last path segment is kept, so "uploads/a/pic.jpg" for id 7 becomes apiUrl +
        // "taxpayer/blog/7/files/pic.jpg". A path without a slash is copied unchanged.
        if (!TextUtils.isEmpty(thumbnailPath) && thumbnailPath!!.contains("/", false)) {
            val pathSourceDocumentSplit = thumbnailPath.split("/")
            val imageName = pathSourceDocumentSplit.get(pathSourceDocumentSplit.size - 1)
            val id = dao.id
            var apiUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
            if (TextUtils.isEmpty(apiUrl)) {
                // No stored API host: fall back to the default host of the build flavor
                apiUrl = if ("prod" == "dev") {
                    "https://testapi.govservice.example/"
                } else if ("prod" == "demo") {
                    "https://demo.api.govservice.example/"
                } else {
                    "https://api.govservice.example/"
                }
            }
            thumbnailPath = apiUrl + "taxpayer/blog/" + id + "/files/" + imageName
        }
        result.thumbnailPath = thumbnailPath
        result.content = dao.content
        val tagText = dao.tags
        // With null tag text, the result's tags stay at whatever BlogDomainDao sets by default.
        if (tagText != null) {
            val tags: ArrayList<String> = ArrayList()
            TagSplitter(tagText, tags).split()
            result.tags = tags
        }
        result.provinsiId = dao.provinsiId
        result.kabupatenKotaId = dao.kabupatenKotaId
        result.status = dao.status
        return result
    }
}
