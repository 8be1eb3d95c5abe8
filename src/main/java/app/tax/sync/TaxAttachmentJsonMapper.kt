/*
 * Turns attachment records into JSON objects appended to a caller-supplied array, skipping records
 * whose file path is null or empty. The array is filled in place, so calling map twice appends
 * every entry twice.
 */
package app.tax.sync

import android.text.TextUtils
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import org.json.JSONArray
import org.json.JSONObject

class TaxAttachmentJsonMapper(
    private val attachments: List<TaxAttachmentDomainDao>,
    private val jsonArray: JSONArray
) {

    @Throws(Exception::class)
    fun map() {
        for (obj in attachments) {
            val filePath = obj.filePath
            if (TextUtils.isEmpty(filePath)) continue

            val jo = JSONObject()
            var fileName = filePath

            // keep only the last path segment as the file name
            if (filePath != null && filePath.contains("/", false)) {
                // Splitting "docs/scan/a.pdf" keeps "a.pdf"; a path ending in a slash yields an
                // empty name.
                val cutPath = filePath.split("/")
                fileName = cutPath.last()
            }

            jo.put("fileAttachmentStatus", 1)
            jo.put("fileName", fileName)
            jo.put("temporaryUploadedfileName", obj.serverFileName)
            jo.put("kodeJenisLampiran", obj.kodeJenisLampiran)
            jo.put("type", obj.kodeJenisLampiran)

            jsonArray.put(jo)
        }
    }
}
