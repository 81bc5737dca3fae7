/*
 * Gives every app repository the shared Api and AppDatabase held by App, and passes App.instance
 * to AbsRepository on construction. A repository therefore must not be created before App.onCreate
 * has set the instance.
 */
package com.ixbedor.exam.esthetician.core

import com.weltarel.examiner.core.repository.AbsRepository
import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.database.AppDatabase
import com.ixbedor.exam.esthetician.network.Api

/**
 * Base of the app's repositories: the API holder and the database are read from App each time,
 * so they are always those of the running application.
 */
abstract class BaseRepository : AbsRepository<Api, AppDatabase>(App.instance) {
    override val api: Api
        get() = App.instance.api
    override val database: AppDatabase
        get() = App.instance.database

    /**
     * The function form some repositories call; on the JVM it must not be named like the
     * property's getter.
     */
    @JvmName("databaseOf")
    fun getDatabase() = database
}
