/*
 * Holds one course's streak count and a list of per-day flags as a Room table row, and carries the
 * same row between Android components in a Parcel. writeToParcel and createFromParcel must keep
 * one field order: courseId, streak, the list length, then one int per flag.
 */
package com.ixbedor.exam.esthetician.core.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixbedor.exam.esthetician.core.database.dao.BriefDao

@Entity(tableName = BriefDao.TABLE)
data class BriefModel(
    @PrimaryKey
    val courseId: Int,
    val streak: Int,
    val calendar: List<Boolean>,
): Parcelable {
    companion object CREATOR: Parcelable.Creator<BriefModel> {
        override fun createFromParcel(parcel: Parcel): BriefModel {
            return BriefModel(
                courseId = parcel.readInt(),
                streak = parcel.readInt(),
                calendar = parcel.readInt().let { size ->
                    ArrayList<Boolean>(size).also { list ->
                        repeat(size) {
                            // Any nonzero int reads as true, although writeToParcel only ever
                            // writes 1 or 0.
                            list.add(parcel.readInt() != 0)
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<BriefModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseId)
        parcel.writeInt(streak)
        // The length goes first so that createFromParcel knows how many flag ints follow; an empty
        // list writes just a 0.
        parcel.writeInt(calendar.size)
        calendar.forEach {
            parcel.writeInt(if(it) 1 else 0)
        }
    }
}
