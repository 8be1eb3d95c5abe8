/*
 * Recreates KecamatanDomainDao through its Parcel constructor and supplies null-filled arrays of
 * the requested size while parcels are read.
 */
package area

import android.os.Parcel
import android.os.Parcelable
import com.valdevel.domain_utils.data.KecamatanDomainDao

internal class KecamatanDomainDaoCreator : Parcelable.Creator<KecamatanDomainDao> {
    override fun createFromParcel(source: Parcel) = KecamatanDomainDao(source)
    override fun newArray(size: Int): Array<KecamatanDomainDao?> = arrayOfNulls(size)
}
