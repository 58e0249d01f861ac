/*
 * Checks the version name built from the numbers and that every field survives a trip through a
 * Parcel.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionParcelTest {

    @Test
    public void theVersionNameIsBuiltFromItsNumbersAndSurvivesAParcel() {
        assertEquals("afma-sdk-a-v12451000.12451000.0", VersionInfoParcel.sdkVersion().name);
        assertEquals("afma-sdk-a-v1.2.2", new VersionInfoParcel(1, 2, false, true, true).name);
        // The five-argument form with two trues ends in ".2", the four-argument form in ".1".
        assertEquals("afma-sdk-a-v1.2.1", new VersionInfoParcel(1, 2, false, false).name);

        for (VersionInfoParcel info : new VersionInfoParcel[]{VersionInfoParcel.sdkVersion(), new VersionInfoParcel(1, 2, false, true, true)}) {
            Parcel parcel = Parcel.obtain();
            info.writeToParcel(parcel, 0);
            // Reading must start where writeToParcel started writing.
            parcel.setDataPosition(0);
            VersionInfoParcel back = VersionInfoParcel.CREATOR.createFromParcel(parcel);
            // Recycled only after the copy has been read.
            parcel.recycle();

            assertEquals(info.name, back.name);
            assertEquals(info.major, back.major);
            assertEquals(info.minor, back.minor);
            assertEquals(info.zeroSuffix, back.zeroSuffix);
            assertEquals(info.flag, back.flag);
        }
    }
}
