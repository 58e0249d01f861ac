/*
 * Rebuilds a VersionInfoParcel from the SafeParcel layout that writeToParcel produces, reading
 * tagged fields until the object's end.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads back what VersionInfoParcel.writeToParcel wrote, field by field. */
public final class VersionInfoParcelCreator implements Parcelable.Creator<VersionInfoParcel>
{
    @Override
    public VersionInfoParcel createFromParcel(Parcel in)
    {
        // end is the parcel position where this object stops; the loop reads field headers until
        // it gets there.
        int end = SafeParcelReader.validateObjectHeader(in);
        // A field missing from the parcel keeps these defaults: a null name, zero numbers and
        // false flags.
        String name = null;
        int major = 0;
        int minor = 0;
        boolean zeroSuffix = false;
        boolean flag = false;
        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 2: name = SafeParcelReader.createString(in, header); break;
                case 3: major = SafeParcelReader.readInt(in, header); break;
                case 4: minor = SafeParcelReader.readInt(in, header); break;
                case 5: zeroSuffix = SafeParcelReader.readBoolean(in, header); break;
                case 6: flag = SafeParcelReader.readBoolean(in, header); break;
                // Unknown ids are skipped by their stored size, so a parcel with extra fields
                // still reads.
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // The name is kept as read, not rebuilt from major and minor.
        return new VersionInfoParcel(name, major, minor, zeroSuffix, flag);
    }

    @Override
    public VersionInfoParcel[] newArray(int size)
    {
        return new VersionInfoParcel[size];
    }
}
