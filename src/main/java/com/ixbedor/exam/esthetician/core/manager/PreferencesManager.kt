/*
 * Persists app-wide flags, the user token, an analytics id and a registration profile in one
 * private SharedPreferences file, exposed as properties of a singleton. Each property getter reads
 * the stored value on every access, and each setter writes through putData, which commits
 * synchronously. The profile is stored as Gson JSON, and every read returns a fresh copy, so
 * changes persist only when the model is assigned back, as setRegistrationState and
 * ProfileMetaModel.reset do. getMissingStep walks the profile's steps in a fixed order and
 * consults the stored exam-date flag to pick the first unanswered step.
 */
package com.ixbedor.exam.esthetician.core.manager

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.ixbedor.exam.esthetician.App
import kotlinx.parcelize.Parcelize

object PreferencesManager {

    /**
     * APP_TAG names the preferences file and prefixes every key; keys are persisted, so changing
     * any string here leaves values stored earlier unread.
     */
    private const val APP_TAG = "com.ixbedor.exam.esthetician_prefs"
    private const val ARGS_FIRST_START = "${APP_TAG}_first_start"
    private const val ARGS_USER_TOKEN = "${APP_TAG}_user_token"
    private const val ARGS_WELCOME_PASSED = "${APP_TAG}_welcome_screen_passed"
    private const val ARGS_REGISTRATION_PASSED = "${APP_TAG}_registration_passed"
    private const val ARGS_CLOSE_PAYMENT_SCREEN = "${APP_TAG}_close_playment_screen"
    private const val ARGS_DATA_PROFILE = "${APP_TAG}_data_registration_profile"
    private const val ARGS_FIRST_SHOWING_PAYGATE = "${APP_TAG}_first_showing_paygate"
    private const val ARGS_PASSED_EXAM_DATE_SCREEN = "${APP_TAG}_exam_screen_passed"
    private const val ARGS_SEND_REGISTER_PROFILE_DATA = "${APP_TAG}_register_profile_data"
    private const val ARGS_EXAM_PASSED = "${APP_TAG}_exam_passed"
    private const val ARGS_USER_EXPERIENCE = "${APP_TAG}_user_experience"
    private const val ARGS_ANALYTICAL_ID = "${APP_TAG}_analytical_user_id"

    /**
     * Opened lazily on the first property access, so App.instance must be set before any property
     * here is used.
     */
    private val prefs by lazy {
        App.instance.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE)
    }

    /**
     * The getter reads the store on each call and never returns the backing field assigned in the
     * setter; the other properties below follow the same pattern.
     */
    var isExamFinished = false
        get() = prefs.getBoolean(ARGS_EXAM_PASSED, false)
        set(value) {
            putData {
                it.putBoolean(ARGS_EXAM_PASSED, value)
            }
            field = value
        }

    /**
     * An absent key yields a null string, which Gson turns into null; assigning null stores the
     * JSON text null, which also reads back as null. Each read builds a new object, so mutating
     * the result without assigning it back is not saved.
     */
    var registrationStates: ProfileMetaModel? = null
        get() = Gson().fromJson(
            prefs.getString(ARGS_DATA_PROFILE, null), ProfileMetaModel::class.java
        )
        set(value) {
            putData {
                it.putString(ARGS_DATA_PROFILE, Gson().toJson(value))
            }
            field = value
        }

    var isExamDateScreenPassed = false
        get() = prefs.getBoolean(ARGS_PASSED_EXAM_DATE_SCREEN, false)
        set(value) {
            putData { it.putBoolean(ARGS_PASSED_EXAM_DATE_SCREEN, value) }
            field = value
        }

    var isSendRegProfileData = false
        get() = prefs.getBoolean(ARGS_SEND_REGISTER_PROFILE_DATA, false)
        set(value) {
            putData { it.putBoolean(ARGS_SEND_REGISTER_PROFILE_DATA, value) }
            field = value
        }

    var isFirstShowingPaygate = false
        get() = prefs.getBoolean(ARGS_FIRST_SHOWING_PAYGATE, false)
        set(value) {
            putData {
                it.putBoolean(ARGS_FIRST_SHOWING_PAYGATE, value)
            }
            field = value
        }

    var userExperience = 0
        get() = prefs.getInt(ARGS_USER_EXPERIENCE, 0)
        set(value) {
            putData {
                it.putInt(ARGS_USER_EXPERIENCE, value)
            }
            field = value
        }

    var registrationPassed = false
        get() = prefs.getBoolean(ARGS_REGISTRATION_PASSED, false)
        set(value) {
            putData {
                it.putBoolean(ARGS_REGISTRATION_PASSED, value)
            }
            field = value
        }

    var isPaymentScreenClosed = false
        get() = prefs.getBoolean(ARGS_CLOSE_PAYMENT_SCREEN, false)
        set(value) {
            putData {
                it.putBoolean(ARGS_CLOSE_PAYMENT_SCREEN, value)
            }
            field = value
        }

    var isFeatureScreenPassed = false
        get() = prefs.getBoolean(ARGS_WELCOME_PASSED, false)
        set(value) {
            putData {
                it.putBoolean(ARGS_WELCOME_PASSED, value)
            }
            field = value
        }

    /**
     * Defaults to true when nothing is stored, unlike the other flags, so a fresh install reports
     * a first start.
     */
    var isFirstStartApp = true
        get() = prefs.getBoolean(ARGS_FIRST_START, true)
        set(value) {
            putData {
                it.putBoolean(ARGS_FIRST_START, value)
            }
            field = value
        }

    /**
     * A missing value reads as an empty string, never null, so hasUserToken is enough to test for
     * presence.
     */
    var userToken: String = ""
        get() = prefs.getString(ARGS_USER_TOKEN, null).orEmpty()
        set(value) {
            putData {
                it.putString(ARGS_USER_TOKEN, value)
            }
            field = value
        }

    /**
     * True only when a token exists and a non-blank analytics id differs from it; for example,
     * token "x" with id null gives false, and with id "y" gives true.
     */
    val isDiffUserTokens
        get() = if (hasUserToken) {
            !(analyticalUserId.isNullOrBlank()) && userToken != analyticalUserId
        } else {
            false
        }

    val hasUserToken
        get() = !userToken.isNullOrEmpty()

    var analyticalUserId: String? = null
        get() = prefs.getString(ARGS_ANALYTICAL_ID, null)
        set(value) {
            putData {
                it.putString(ARGS_ANALYTICAL_ID, value)
            }
            field = value
        }

    /**
     * Creates and stores an empty model first if none exists, then reads a fresh copy, updates one
     * step and writes it back. value must be an Int? for the course, mode and study steps and a
     * String? otherwise, or the cast in set throws ClassCastException.
     */
    fun setRegistrationState(key: ProfileMetaModel.STEP, value: Any?) {
        if (registrationStates == null) {
            registrationStates = ProfileMetaModel()
        }
        registrationStates = registrationStates?.apply { set(key, value) }
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is ignored.
     */
    private fun putData(data: (SharedPreferences.Editor) -> Unit) {
        prefs.edit().run {
            data.invoke(this)
            commit()
        }
    }

    @Parcelize
    data class ProfileMetaModel(
        var age: String? = null,
        var course: Int? = null,
        var goals: String? = null,
        var study: Int? = null,
        var mode: Int? = null,
        var time: String? = null,
        var subTheme: String? = null,
        var tests: String? = null,
        var exam: String? = null,
        var country: String? = null,
        var lang: String? = null,
        var state: String? = null
    ) : Parcelable {

        /**
         * Rebuilt from the current fields on each access, in insertion order, which fixes the
         * order getMissingStep checks; age, country, lang and state are never checked.
         */
        private val data
            get() = mutableMapOf<STEP, Any?>(
                STEP.SELECT_COURSE to course,
                STEP.EXAM_DATE to exam,
                STEP.GOAL to goals,
                STEP.SUB_THEME to subTheme,
                STEP.EXAM_MODE to mode,
                STEP.TIME to time,
                STEP.TEST_COUNT to tests,
                STEP.STUDY to study
            )

        /**
         * The data map's order, not this declaration order, decides which step is reported first.
         */
        enum class STEP(val value: String) {
            SELECT_COURSE("course"),
            EXAM_DATE("exam_date"),
            GOAL("goal"),
            SUB_THEME("sub_theme"),
            EXAM_MODE("mode"),
            TIME("time"),
            TEST_COUNT("test"),
            STUDY("study")
        }

        fun set(key: STEP, value: Any?) {
            when (key) {
                STEP.SELECT_COURSE -> course = value as Int?
                STEP.GOAL -> goals = value as String?
                STEP.EXAM_DATE -> exam = value as String?
                STEP.SUB_THEME -> subTheme = value as String?
                STEP.EXAM_MODE -> mode = value as Int?
                STEP.TIME -> time = value as String?
                STEP.TEST_COUNT -> tests = value as String?
                STEP.STUDY -> study = value as Int?
            }
            data[key] = value
        }

        // The exam date step counts as done once its screen has been passed.
        fun getMissingStep(): STEP? {
            // For example, with course = 1, exam = null and goals = null, the first gap is
            // EXAM_DATE; if the exam-date screen flag is stored as passed, the search skips it and
            // returns GOAL. The result is null when every listed step has a value.
            val missingStep = data.entries.firstOrNull { it.value == null || it.value == false }?.key
            return if (missingStep == STEP.EXAM_DATE) {
                if (isExamDateScreenPassed) {
                    data.entries.firstOrNull { (it.value == null || it.value == false) && it.key != STEP.EXAM_DATE }?.key
                } else missingStep
            } else missingStep
        }

        /**
         * Clears the given steps on this instance and then stores the whole model, so any other
         * unsaved changes on it are persisted too; with no steps it just saves the model.
         */
        fun reset(vararg step: STEP) {
            step.forEach {
                set(it, null)
            }
            registrationStates = this
        }
    }
}
