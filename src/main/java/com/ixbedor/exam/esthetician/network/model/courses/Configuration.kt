/*
 * Models the country configuration tree a server reply carries: countries hold languages, which
 * hold states, and all are parcelable so they can be passed between Android components. Countries
 * is also a Room entity keyed by name. Both checkedProcess methods pick one of two callbacks by
 * whether the child list is empty.
 */
package com.ixbedor.exam.esthetician.network.model.courses

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixbedor.exam.esthetician.core.database.dao.CountryDao
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

object Configuration {

    data class Response(
        val countries: List<Countries>
    )

    @Parcelize
    @Entity(tableName = CountryDao.TABLE)
    class Countries(
        @PrimaryKey
        val name: String,
        val code: String,
        val languages: List<Language>?,
        val selected: Boolean,
        val sort: Int,
    ): Parcelable {
        /**
         * True only for a non-null empty list; a null list gives false, so checkedProcess then
         * calls hasLanguages with a country that has no languages.
         */
        val isNotLanguages: Boolean
            get() = languages?.isEmpty() == true

        /**
         * False when languages is null, as well as for any size other than one.
         */
        val onlyOneLanguage: Boolean
            get() = languages?.size  == 1

        fun checkedProcess(hasLanguages: (Countries) -> Unit, noLanguages: () -> Unit) {
            return when {
                isNotLanguages.not() -> hasLanguages.invoke(this)
                else -> noLanguages.invoke()
            }
        }

        override fun toString(): String {
            // Serializes the object to JSON with a new Gson instance on each call.
            return Gson().toJson(this)
        }
    }

    @Parcelize
    class Language(
        val name: String,
        val code: String,
        val states: List<State>?,
        val selected: Boolean,
        val sort: Int,
    ): Parcelable {
        val isNotStates: Boolean
            get() = states?.isEmpty() == true

        val onlyOneState: Boolean
            get() = states?.size  == 1

        fun checkedProcess(hasStates: (Language) -> Unit, noStates: () -> Unit) {
            return when {
                isNotStates.not() -> hasStates.invoke(this)
                else -> noStates.invoke()
            }
        }

        override fun toString(): String {
            return Gson().toJson(this)
        }
    }

    @Parcelize
    class State(
        val name: String,
        val code: String,
        val sort: Int,
    ): Parcelable {
        override fun toString(): String {
            return Gson().toJson(this)
        }
    }
}
