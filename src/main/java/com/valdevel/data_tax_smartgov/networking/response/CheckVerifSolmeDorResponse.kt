package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_tax_smartgov.data.UserPelaporanSolmeDorDao
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import app.config.PreferenceStore
import kotlin.jvm.internal.Ref
import f5.DomainMapper
import app.resources.strings.StringResourceIds
import talberel.TaxUrls
import ui.LoadingIndicator

@Keep
class CheckVerifSolmeDorResponse: BaseApiDao<List<UserPelaporanSolmeDorDao>>(), DomainMapper {
    override fun mapToDomainModel(): CheckVerifSolmeDorDomainDao {

        val result = CheckVerifSolmeDorDomainDao()

        // Default when data is null or empty: the unverified message with status false.
        result.message = ValdevelApp.appContext!!.getString(StringResourceIds.cant_use_op_because_unverif)
        result.status = false

        // Any failure while reading or parsing the stored user JSON yields null instead of
        // propagating.
        val userDomainDao: UserDomainDao? = try {
            val user = PreferenceStore.getString("USER_DATA")
            if (!TextUtils.isEmpty(user)) {
                ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, user)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The email is normalized once so every comparison below against an entry's userEmail uses
        // the same value.
        val currentUserEmail = LoadingIndicator.orEmpty(userDomainDao!!.email)

        data?.also { it ->
            if (it.size > 0) {

                // holder, so the lookup over several entries can replace the selected one
                val userPelaporanSolmeDorDao = Ref.ObjectRef<UserPelaporanSolmeDorDao>()
                userPelaporanSolmeDorDao.element = it[0]

                // With several entries, the current user's entry is selected when there is one; a
                // single entry is used as is.
                if (it.size > 1) {
                    it.firstOrNull { entry -> entry.userEmail.equals(currentUserEmail, false) }
                        ?.let { entry -> userPelaporanSolmeDorDao.element = entry }
                }

                // Status true always comes with a message to show; false comes with a null message
                // for a rejected entry or one pending under another email.
                when (userPelaporanSolmeDorDao.element.status) {
                    0 -> {
                        // jika OP masih dalam waiting verification maka jangan diijinkan
                        if (userPelaporanSolmeDorDao.element.userEmail.equals(currentUserEmail, false)) {

                            result.message = ValdevelApp.appContext!!.getString(StringResourceIds.cant_use_op_because_unverif)
                            result.status = true

                        } else {
                            // A pending entry registered under a different email does not block
                            // this user.
                            result.message = null
                            result.status = false
                        }
                    }
                    TaxUrls.VERIFICATION_REJECTED -> {
                        result.message = null
                        result.status = false
                    }
                    else -> {

                        if (userPelaporanSolmeDorDao.element.userEmail.equals(currentUserEmail, false)) {

                            // jika OP sudah terverifikasi untuk user yang login maka boleh digunakan
                            result.message = ValdevelApp.appContext!!.getString(StringResourceIds.op_has_been_verified)
                            result.status = true

                            // Only the branch verified for the current user drops the cached list
                            // of the user's tax objects.
                            PreferenceStore.remove(TaxUrls.objekPajakUserUrl)

                        } else {

                            // jika OP sudah terverifikasi untuk user yang berbeda maka jangan diijinkan
                            result.message = ValdevelApp.appContext!!.getString(StringResourceIds.cant_use_op_because_already_used_by_somebody)
                            result.status = true

                        }
                    }
                }

            }
        }

        return result
    }

}
