package d1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class a_2 extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<a_2> CREATOR = new t_2();

    public String m;
    public int n;
    public int o;
    public boolean p;
    public boolean q;

    /**
     * The suffix is "0" when zeroSuffix is set, otherwise "1"; twoSuffix is never set here.
     */
    public a_2(int major, int minor, boolean zeroSuffix)
    {
        this(major, minor, zeroSuffix, false, false);
    }

    public static a_2 d()
    {
        // Yields the name "afma-sdk-a-v12451000.12451000.0".
        return new a_2(12451000, 12451000, true);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The value from beginObjectHeader goes back to finishObjectHeader, so every field write stays between the
        // two calls. Field ids 2 to 6 are the parcel layout.
        int i = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.m, false);
        SafeParcelWriter.writeInt(out, 3, this.n);
        SafeParcelWriter.writeInt(out, 4, this.o);
        SafeParcelWriter.writeBoolean(out, 5, this.p);
        SafeParcelWriter.writeBoolean(out, 6, this.q);
        SafeParcelWriter.finishObjectHeader(out, i);
    }

    public a_2(int major, int minor, boolean zeroSuffix, boolean flag)
    {
        this(major, minor, zeroSuffix, false, flag);
    }

    /**
     * zeroSuffix wins over twoSuffix: both true still gives ".0".
     */
    public a_2(int major, int minor, boolean zeroSuffix, boolean twoSuffix, boolean flag)
    {
        // 版本名称格式: afma-sdk-a-v<major>.<minor>.<0|2|1>
        this("afma-sdk-a-v" + major + "." + minor + "." + (zeroSuffix ? "0" : twoSuffix ? "2" : "1"), major, minor, zeroSuffix, flag);
    }

    a_2(String name, int major, int minor, boolean zeroSuffix, boolean flag)
    {
        this.m = name;
        this.n = major;
        this.o = minor;
        this.p = zeroSuffix;
        this.q = flag;
    }
}
