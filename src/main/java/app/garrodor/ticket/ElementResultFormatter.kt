/*
 * Builds the display text for a form element result, and only attachment elements get special
 * handling. Their rawValue is read as an attachment JSON object and reduced to
 * "relativePath;fileName", the file name alone, or the stored path. If that read throws, a raw
 * value containing ";" goes through formatDelimited instead.
 */
package app.garrodor.ticket

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import listutil.ListUtils
import text.StringUtils as NullableStrings
import text.StringReplacer
import text.StringUtils
import app.config.ServerConfig

internal object ElementResultFormatter {
    fun formatAttachmentValue(
        fallback: String?,
        result: ElementResultDomainDao,
    ): String? {
        val type = result.type
        // Starts empty, so an attachment whose path is skipped, or whose unreadable raw value has
        // no ";", yields an empty string.
        var value: String? = ""
        // 16 is the attachment element type
        if (type == 16) {
            try {
                val attachment: AttachmentDomainDao = ValdevelApp.gson.fromJson(result.rawValue, AttachmentDomainDao::class.java)
                // Concatenation turns a null path into "null", so a null path passes this prefix
                // test and is then stopped by the isEmpty check.
                if (!StringUtils.startsWith("" + attachment.filePath, "AttachmentDomainDao(Id=", false) &&
                    !TextUtils.isEmpty(attachment.filePath)
                ) {
                    var decodedFileName: String? = ListUtils.lastOrNull(StringUtils.split(attachment.filePath, arrayOf("/")))
                    if (decodedFileName == null) {
                        decodedFileName = ""
                    }
                    // Example: with base path "B/" and filePath "B/docs/a.pdf", either branch
                    // gives "docs/a.pdf;a.pdf". Without that prefix, sendStatus 0 gives just
                    // "a.pdf", while any other status gives the path unchanged.
                    value = if (attachment.sendStatus == 0) {
                        if (StringUtils.startsWith(attachment.filePath, ServerConfig.getBasePath(), false)) "${StringReplacer.replace(
                            attachment.filePath,
                            ServerConfig.getBasePath(),
                            "",
                            false,
                        )};$decodedFileName" else decodedFileName
                    } else {
                        if (StringUtils.startsWith(attachment.filePath, ServerConfig.getBasePath(), false)) "${StringReplacer.replace(
                            attachment.filePath,
                            ServerConfig.getBasePath(),
                            "",
                            false,
                        )};$decodedFileName" else attachment.filePath
                    }
                }
            } catch (e: Exception) {
                if (NullableStrings.containsMarker(result.rawValue, ";", false)) {
                    value = NullableStrings.formatDelimited(result.rawValue)
                }
            }

        } else if (fallback != null) {
            return fallback
        }
        return value
    }

}
