package com.valdevel.core

import android.app.Activity
import android.app.Application
import android.content.Context
import app.config.AppSetup
import com.google.gson.Gson

/**
 * Base application: keeps the process-wide handles that the rest of the code reads (the
 * application, its context, the activity in front, one shared Gson) and runs the subclass's
 * [AppSetup] steps once the process starts.
 */
open class ValdevelApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        application = this
        context = applicationContext
        appContext = applicationContext
        if (this is AppSetup) {
            setContactInfo()
            initialize()
        }
    }

    companion object {
        /** Preference key of the stored notification count. */
        const val countKey = "NOTIFICATION_COUNT"

        /** Preference key of the Firebase messaging token. */
        const val fcmKey = "FCM_TOKEN"

        @JvmStatic
        lateinit var instance: ValdevelApp

        @JvmStatic
        var application: Application? = null

        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        lateinit var appContext: Context

        @JvmStatic
        lateinit var currentActivity: Activity

        /** Name of the screen last logged by AnalyticsUtils.logScreenView. */
        @JvmStatic
        var screenName: String? = null

        @JvmStatic
        val gson = Gson()

        @JvmField
        val jsonConverter = JsonConverter(gson)

        @JvmField
        val jsonParser = jsonConverter

        @JvmField
        val jsonMapper = jsonConverter

        @JvmField
        val serializer = jsonConverter

        /** FormAttachmentLoader's name for the converter. */
        @JvmField
        val json = jsonConverter

        @JvmField
        val registry = jsonConverter

        /** The same converter under the name the non-PBB report lookup uses. */
        @JvmField
        val daoRegistry = jsonConverter
    }
}
