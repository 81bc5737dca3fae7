/*
 * Sends screen and tap events to the Amplitude client held by the App singleton. Every public
 * function calls createEvent. createEvent first runs an optional block against the client, then
 * turns a property model into a JSONObject through Gson and logs it under the event name. Each
 * model extends BaseEvent, so the logged properties always include "app" next to the model's own
 * fields. A null model falls back to a bare BaseEvent, which carries only "app". StudyTapAction
 * supplies the strings recorded as "what" or "mode".
 */
package com.ixbedor.exam.esthetician.analytics

import com.amplitude.api.AmplitudeClient
import com.google.gson.Gson
import com.ixbedor.exam.esthetician.App
import org.json.JSONObject

object AmplitudeAnalytics {
    // Sent as the "app" property of every event
    const val APP_TAG = "EXAM_ESTHETICIAN"

    private fun getClient() = App.instance.amplitudeAnalytics

    /**
     * Gson serializes superclass fields too, so every subclass below adds "app" to its own
     * properties.
     */
    private open class BaseEvent(var app: String = APP_TAG)

    private data class MetaModel(val what: String): BaseEvent()
    /**
     * Gson leaves null fields out by default, so "step" is absent from the properties whenever it
     * is not given.
     */
    private data class QuestModeModel(val course: String, val mode: String, val step: Int? = null): BaseEvent()
    private data class QuestActionModel(val course: String, val mode: String, val key: String): BaseEvent()
    private data class StatsModel(val mode: String): BaseEvent()

    private fun createEvent(
        event: String,
        obj: BaseEvent?,
        block: ((client: AmplitudeClient) -> Unit)? = null,
    ) = with(getClient()) {
        /**
         * The block runs before logEvent, so syncUserID sets the user ID on the client before its
         * "User ID Synced" event is logged.
         */
        block?.invoke(this)
        logEvent(event, Gson().toJSONObject(obj ?: BaseEvent()))
    }
    fun firstLaunchApp() = createEvent("First Launch", null)
    fun selectActionTapBar(tag: String) = createEvent("Tab Bar Tap", MetaModel(tag))

    fun openWelcomeScreen() = createEvent("Welcome Screen", null)
    fun selectCourse(exam: String) = createEvent("Exam Tap", MetaModel(exam))
    /**
     * Amplitude keeps this ID on the client, so it applies to every event logged after this call.
     */
    fun syncUserID(internalUserID: String) {
        createEvent("User ID Synced", null) { client ->
            client.setUserId(internalUserID)
        }
    }
    fun openExamDateScreen() = createEvent("When Exam Screen", null)
    fun openGoalsScreen() = createEvent("Goals Screen", null)
    fun openImproveScreen() = createEvent("Improve Screen", null)
    fun openExamModeScreen() = createEvent("Exam Mode Screen", null)
    fun selectExamMode(mode: String) = createEvent("Exam Mode Tap", MetaModel(mode))
    fun openTestTimeScreen() = createEvent("Test Time Screen", null)
    fun openTestsCountScreen() = createEvent("Tests Number Screen", null)
    fun openSelectSourceScreen() = createEvent("Exam Screen", null)
    fun openRegisterStudyScreen() = createEvent("When Study Screen", null)
    fun openPlanPreviewScreen() = createEvent("Plan Preparing Screen", null)
    fun openPreviewStudentPlanScreen() = createEvent("Personal Plan Screen", null)
    fun openPaygateScreen() = createEvent("Paygate Screen", null)
    fun openStudyScreen() = createEvent("Study Screen", null)
    fun selectActionOnStudyScreen(tag: StudyTapAction) = createEvent("Study Tap", MetaModel(tag.value))
    fun openStatsScreen() = createEvent("Stats Screen", null)
    fun openQuestionScreen(
        course: String,
        tag: StudyTapAction,
        step: Int? = null
    ) = createEvent("Question Screen", QuestModeModel(course, tag.value, step))
    fun selectActionInQuestion(
        course: String,
        tag: StudyTapAction,
        key: String,
    ) = createEvent("Question Tap", QuestActionModel(course, tag.value, key))
    /**
     * The event name is chosen by the correctly flag. No step is passed here, so these events
     * carry only course, mode and app.
     */
    fun selectQuestionAnswered(
        course: String,
        correctly: Boolean,
        tag: StudyTapAction,
    ) = createEvent(if(correctly) "Question Answered Correctly" else "Question Answered Incorrectly", QuestModeModel(course, tag.value))
    fun openQuestStatsScreen(
        tag: StudyTapAction,
    ) = createEvent("Test Stats Screen", StatsModel(tag.value))
    fun openSettingsScreen() = createEvent("Settings Screen", null)
    fun selectActionSetting( tag: String ) = createEvent("Settings Tap", MetaModel(tag))
    fun ratingRequest() = createEvent("Rating Request", null)

    /**
     * Each value string is what gets logged as the "what" or "mode" property, not the enum name.
     * For example, MISSED is logged as "missed questions".
     */
    enum class StudyTapAction(val value: String) {
        UNLOCK_QUESTIONS("unlock all questions"),
        FREE_TEST("take a free test"),
        SETTINGS("settings"),
        TEN_QUESTIONS("10 questions"),
        TIMED_QUIZ("timed quiz"),
        MISSED("missed questions"),
        RANDOM("random set"),
        QUEST_OF_DAY("question of the day"),
    }

    /**
     * logEvent takes a JSONObject, so the model is written to a JSON string and parsed back. For
     * example, MetaModel("x") becomes {"what":"x","app":"EXAM_ESTHETICIAN"}.
     */
    private fun Gson.toJSONObject(src: Any): JSONObject = JSONObject(toJson(src))
}
