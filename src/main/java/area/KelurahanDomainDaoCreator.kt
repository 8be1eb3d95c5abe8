/*
 * Recreates KelurahanDomainDao through its Parcel constructor and supplies null-filled arrays of
 * the requested size while parcels are read.
 */
package area

import android.os.Parcel
import android.os.Parcelable
import com.valdevel.domain_utils.data.KelurahanDomainDao

internal class KelurahanDomainDaoCreator : Parcelable.Creator<KelurahanDomainDao> {
    override fun createFromParcel(source: Parcel) = KelurahanDomainDao(source)
    override fun newArray(size: Int): Array<KelurahanDomainDao?> = arrayOfNulls(size)
}
