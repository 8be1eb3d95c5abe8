/*
 * Serves as one Parcelable.Creator for many parcelable types, with a choosing the type.
 * createFromParcel rebuilds an object of that type and newArray makes a typed array, so both
 * switches must map each value of a to the same class. Values 0 to 28 each name one class, and any
 * other value means TextInformationFrame in both methods. Most types read themselves through a
 * Parcel constructor, but a few cases read fields here, so the read order in those cases must
 * match the order their writer used.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.navigation.NavBackStackEntryState;
import androidx.versionedparcelable.ParcelImpl;

import lists.QueueInfoBinding;
import lists.StringList;

import com.google.android.exoplayer2.container.CreationTime;
import com.google.android.exoplayer2.container.Mp4LocationData;
import com.google.android.exoplayer2.container.XmpData;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

public final class m_2 implements Parcelable.Creator {
    /**
     * Type index fixed at construction. For example, a = 3 makes createFromParcel return a
     * RatingCompat and newArray(2) a RatingCompat[2].
     */
    public final int a;

    public m_2(int a) {
        this.a = a;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // Reads a platform MediaDescription with its own CREATOR, then converts it through
                // MediaDescriptionCompat.a.
                return MediaDescriptionCompat.a(MediaDescription.CREATOR.createFromParcel(parcel));
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // Reads an int and then a float, in that order, and passes them to the
                // RatingCompat constructor.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new ResultReceiver(parcel);
            case 5:
                return new ActivityResult(parcel);
            case 6:
                return new IntentSenderRequest(parcel);
            case 7:
                return new NavBackStackEntryState(parcel);
            case 8:
                return new ParcelImpl(parcel);
            case 9:
                return new CreationTime(parcel);
            case 10:
                return new Mp4LocationData(parcel);
            case 11:
                return new XmpData(parcel);
            case 12:
                return new DrmInitData(parcel);
            case 13:
                return new Metadata(parcel);
            case 14:
                // Reads the string before the int, although the constructor takes the int first.
                // The getClass() call throws a NullPointerException if the string read is null.
                String readString = parcel.readString();
                readString.getClass();
                return new AppInfoTable(parcel.readInt(), readString);
            case 15:
                return new EventMessage(parcel);
            case 16:
                return new PictureFrame(parcel);
            case 17:
                return new VorbisComment(parcel);
            case 18:
                return new IcyHeaders(parcel);
            case 19:
                return new IcyInfo(parcel);
            case 20:
                return new ApicFrame(parcel);
            case 21:
                return new BinaryFrame(parcel);
            case 22:
                return new ChapterFrame(parcel);
            case 23:
                return new ChapterTocFrame(parcel);
            case 24:
                return new CommentFrame(parcel);
            case 25:
                return new GeobFrame(parcel);
            case 26:
                return new InternalFrame(parcel);
            case 27:
                return new MlltFrame(parcel);
            case 28:
                return new PrivFrame(parcel);
            default:
                // Reads the id, the description and a string array in that order. The id and the
                // array are null-checked with getClass() while the description may stay null, and
                // the array is turned into a StringList before construction.
                String id = parcel.readString();
                id.getClass();
                String description = parcel.readString();
                String[] valueArray = parcel.createStringArray();
                valueArray.getClass();
                StringList values = QueueInfoBinding.ofArray(valueArray);
                return new TextInformationFrame(id, description, values);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new ResultReceiver[i];
            case 5:
                return new ActivityResult[i];
            case 6:
                return new IntentSenderRequest[i];
            case 7:
                return new NavBackStackEntryState[i];
            case 8:
                return new ParcelImpl[i];
            case 9:
                return new CreationTime[i];
            case 10:
                return new Mp4LocationData[i];
            case 11:
                return new XmpData[i];
            case 12:
                return new DrmInitData[i];
            case 13:
                return new Metadata[i];
            case 14:
                return new AppInfoTable[i];
            case 15:
                return new EventMessage[i];
            case 16:
                return new PictureFrame[i];
            case 17:
                return new VorbisComment[i];
            case 18:
                return new IcyHeaders[i];
            case 19:
                return new IcyInfo[i];
            case 20:
                return new ApicFrame[i];
            case 21:
                return new BinaryFrame[i];
            case 22:
                return new ChapterFrame[i];
            case 23:
                return new ChapterTocFrame[i];
            case 24:
                return new CommentFrame[i];
            case 25:
                return new GeobFrame[i];
            case 26:
                return new InternalFrame[i];
            case 27:
                return new MlltFrame[i];
            case 28:
                return new PrivFrame[i];
            default:
                return new TextInformationFrame[i];
        }
    }
}
