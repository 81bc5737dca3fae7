/*
 * Fetches brief and full statistics for a course from the network and caches each successful
 * response in its own table. Callers read the cached data through the observe flows rather than
 * from the returned event.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.core.BaseRepository
import com.ixbedor.exam.esthetician.core.database.model.BriefModel
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest
import kotlinx.coroutines.flow.Flow

object StatsRepository : BaseRepository() {

    fun observeBriefStudy(): Flow<BriefModel?> = database.brief.observe()
    fun observeFullStats(): Flow<StatsRequest.FullResponse?> = database.fullStats.observe()

    suspend fun getBriefStudy(courseId: Int): UIEvent = prepareRequest {
        val result = parseResponse(
            NetworkWorker.execute({
                api.STATS.getBrief(courseId)
            })
        )
        // Any event other than Result goes back to the caller unchanged, and the cache keeps its
        // previous data.
        if (result !is UIEvent.Result) return@prepareRequest result

        (result.result as StatsRequest.BriefResponse).also {
            database.brief.apply {
                // Clearing the table first leaves only the latest course's brief, so
                // observeBriefStudy emits that single row.
                dropAll()
                insert(
                    listOf(
                        BriefModel(
                        courseId = courseId,
                        streak = it.streak,
                        calendar = it.calendar
                    )),
                )
            }
        }

        result
    }

    suspend fun getFull(courseId: Int): UIEvent = prepareRequest {
        val result = parseResponse(
            NetworkWorker.execute({
                api.STATS.getFull(courseId)
            })
        )
        if (result !is UIEvent.Result) return@prepareRequest result

        (result.result as StatsRequest.FullResponse).also {
            database.fullStats.apply {
                dropAll()
                // As with the brief, the cached full stats are replaced rather than kept per
                // course.
                insert(it)
            }
        }

        result
    }

}
