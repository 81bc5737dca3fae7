/*
 * Stores a course as a Room table row, builds it from a network Courses.Course, and carries it
 * between Android components in a Parcel. isSelected is the only mutable field and is the only one
 * that Courses.Course does not supply.
 */
package com.ixbedor.exam.esthetician.core.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixbedor.exam.esthetician.core.database.dao.CourseDao

import com.ixbedor.exam.esthetician.network.model.courses.Courses

@Entity(tableName = CourseDao.TABLE)
data class CourseModel(
    @PrimaryKey
    val id: Int,
    val name: String,
    val sub: String,
    val main: Boolean,
    val sort: Int,
    var isSelected: Boolean = false,
): Parcelable {
    companion object CREATOR: Parcelable.Creator<CourseModel> {
        /**
         * Copies each network field one to one and always starts the course with isSelected false.
         */
        fun instance(obj: Courses.Course): CourseModel {
            return CourseModel(
                id = obj.id,
                name = obj.name,
                sub = obj.sub,
                main = obj.main,
                sort = obj.sort,
                isSelected = false,
            )
        }
        override fun createFromParcel(parcel: Parcel): CourseModel {
            return CourseModel(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                sub = parcel.readString()!!,
                main = parcel.readInt() != 0,
                sort = parcel.readInt(),
                isSelected = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CourseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly, with each boolean stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(sub)
        parcel.writeInt(if (main) 1 else 0)
        parcel.writeInt(sort)
        // Because isSelected is a var, the value it holds at write time is what the receiver gets.
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
