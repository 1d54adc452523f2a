package chooser

import android.os.Parcel
import android.os.Parcelable

/**
 * One option of the chooser sheet: id is what the caller keeps, label what the row shows.
 * Parcelable because showAppChooser passes the items to the sheet in its arguments.
 */
data class ChooserItem(val id: String, val label: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChooserItem> {
            override fun createFromParcel(parcel: Parcel) =
                ChooserItem(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<ChooserItem?> = arrayOfNulls(size)
        }
    }
}
