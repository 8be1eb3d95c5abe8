package g7

import android.os.Parcel
import android.os.Parcelable
import com.valdevel.domain_tax_smartgov.data.MineralFormDomainDao

/** The Parcelable creator of [MineralFormDomainDao]; the argument is unused (the decompiler's marker). */
class MineralFormCreator(@Suppress("UNUSED_PARAMETER") marker: Any?) : Parcelable.Creator<MineralFormDomainDao> {
    override fun createFromParcel(parcel: Parcel): MineralFormDomainDao = MineralFormDomainDao(parcel)

    override fun newArray(size: Int): Array<MineralFormDomainDao?> = arrayOfNulls(size)
}
