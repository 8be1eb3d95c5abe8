/*
 * Converts stored attachment records into domain attachments and appends them to the caller's
 * list, skipping any record with status 0. For each kept record, the name is cut at the first dot
 * and the template path is prefixed with a base URL, taken from preferences or a fixed fallback.
 * The JSON additional config is unpacked into typed fields. A config that fails to parse is
 * printed, and the attachment is still added with those fields unset.
 */
package app.formresult

import android.text.TextUtils
import app.config.PreferenceStore
import co.id.valdevel.data_garrodor.data.AttachmentDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentAdditionalConfigDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

/**
 * Maps a list of [AttachmentDao] to [AttachmentDomainDao], including additional config parsing.
 */
internal fun mapAttachments(attachments: List<AttachmentDao>, result: ArrayList<AttachmentDomainDao>) {
    for (dao in attachments) {
        // Records with status 0 are dropped and never reach result.
        if (dao.status == 0) continue

        val attach = AttachmentDomainDao()
        attach.id = dao.id
        // The source id fills both id and attachmentId.
        attach.attachmentId = dao.id
        attach.categoryAttachmentId = dao.categoryAttachmentId
        attach.ticketCategoryId = dao.ticketCategoryId
        var attachName = dao.name
        if (attachName != null && attachName.contains(".", false)) {
            // Keeps only the text before the first dot, so "form.v2.pdf" becomes "form"; the
            // unsplit name still goes to nameJenisLampiran below.
            attachName = attachName.split(".").first()
        }

        attach.name = attachName
        attach.nameJenisLampiran = dao.name
        attach.description = dao.description
        attach.status = dao.status
        attach.createdBy = dao.createdBy
        attach.createdAt = dao.createdAt
        attach.updatedBy = dao.updatedBy
        attach.updatedAt = dao.updatedAt
        attach.note = dao.note
        attach.templateFileName = dao.templateFileName

        if (!TextUtils.isEmpty(dao.templateFilePath)) {
            var url = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE")
            // An empty stored preference falls back to the base URL chosen below.
            if (TextUtils.isEmpty(url)) {
                // Fallback base URL chosen by the build environment
                url = when ("prod") {
                    "dev" -> "https://test.ticket-api.example/"
                    "demo" -> "https://demo.ticket-api.example/"
                    else -> "https://ticket-api.example/"
                }
            }

            val path = url + dao.templateFilePath
            // The base and the stored path are joined with no separator added, and doubled
            // backslashes are then collapsed to single ones.
            attach.templateFilePath = path.replace("\\\\", "\\")
        }

        val configJson = dao.additionalConfig
        if (configJson != null) {
            try {
                val additionalConfig = ValdevelApp.gson.fromJson(configJson, AttachmentAdditionalConfigDomainDao::class.java)
                if (additionalConfig != null) {
                    attach.typeFiles = ValdevelApp.gson.toJson(additionalConfig.typeFile)

                    val maxSize = additionalConfig.maxSize
                    // Each numeric setting is copied only when present and above zero; otherwise
                    // the domain object's default remains.
                    if (maxSize != null && maxSize.toInt() > 0) {
                        attach.imageMaxSize = maxSize.toInt()
                    }

                    val orientation = additionalConfig.orientation
                    if (orientation != null && orientation.toInt() > 0) {
                        attach.imageOrientationType = orientation.toInt()
                    }

                    val rasio = additionalConfig.rasio
                    if (rasio != null && rasio.toInt() > 0) {
                        attach.imageRatioType = rasio.toInt()
                    }

                    val cameraOnlyForMobile = additionalConfig.cameraOnlyForMobile
                    if (cameraOnlyForMobile != null && cameraOnlyForMobile.toInt() > 0) {
                        attach.imageCameraOnlyForMobile = cameraOnlyForMobile.toInt()
                    }
                }
            } catch (e: Exception) {
                // Parse failures are only printed, so the attachment is still added below with its
                // config fields left unset.
                e.printStackTrace()
            }
        }

        result.add(attach)
    }
}
