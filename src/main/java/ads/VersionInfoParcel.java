/*
 * Carries an SDK version label, a major and a minor number and two flags across a Parcel. The
 * public constructors build the label from the numbers and a suffix digit, then pass it on to the
 * package-private constructor, which stores all five fields. writeToParcel writes those fields
 * under ids 2 to 6, and CREATOR is the matching reader. For example, major 20, minor 1, zeroSuffix
 * false and twoSuffix true give "afma-sdk-a-v20.1.2".
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class VersionInfoParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<VersionInfoParcel> CREATOR = new VersionInfoParcelCreator();

    public String name;
    public int major;
    public int minor;
    public boolean zeroSuffix;
    public boolean flag;

    public VersionInfoParcel(int major, int minor, boolean zeroSuffix)
    {
        // twoSuffix is false here, so the label's last digit is 0 when zeroSuffix is set and 1
        // otherwise.
        this(major, minor, zeroSuffix, false, false);
    }

    public static VersionInfoParcel sdkVersion()
    {
        // Uses the same number for major and minor, and zeroSuffix true, so the label ends in
        // ".0".
        return new VersionInfoParcel(12451000, 12451000, true);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The value from beginObjectHeader goes back to finishObjectHeader, so every field write stays between the
        // two calls. Field ids 2 to 6 are the parcel layout.
        int i = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.name, false);
        SafeParcelWriter.writeInt(out, 3, this.major);
        SafeParcelWriter.writeInt(out, 4, this.minor);
        SafeParcelWriter.writeBoolean(out, 5, this.zeroSuffix);
        SafeParcelWriter.writeBoolean(out, 6, this.flag);
        SafeParcelWriter.finishObjectHeader(out, i);
    }

    public VersionInfoParcel(int major, int minor, boolean zeroSuffix, boolean flag)
    {
        // twoSuffix is fixed to false, so only zeroSuffix decides between a 0 and a 1 suffix.
        this(major, minor, zeroSuffix, false, flag);
    }

    /**
     * zeroSuffix is checked first and wins over twoSuffix. twoSuffix only changes the label and is
     * not kept as a field.
     */
    public VersionInfoParcel(int major, int minor, boolean zeroSuffix, boolean twoSuffix, boolean flag)
    {
        // 版本名称格式: afma-sdk-a-v<major>.<minor>.<0|2|1>
        this("afma-sdk-a-v" + major + "." + minor + "." + (zeroSuffix ? "0" : twoSuffix ? "2" : "1"), major, minor, zeroSuffix, flag);
    }

    /**
     * Stores the values as given and does not check that the name agrees with the numbers.
     */
    VersionInfoParcel(String name, int major, int minor, boolean zeroSuffix, boolean flag)
    {
        this.name = name;
        this.major = major;
        this.minor = minor;
        this.zeroSuffix = zeroSuffix;
        this.flag = flag;
    }
}
