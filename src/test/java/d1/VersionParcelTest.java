package d1;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionParcelTest {

    @Test
    public void theVersionNameIsBuiltFromItsNumbersAndSurvivesAParcel() {
        assertEquals("afma-sdk-a-v12451000.12451000.0", a_2.d().m);
        assertEquals("afma-sdk-a-v1.2.2", new a_2(1, 2, false, true, true).m);
        assertEquals("afma-sdk-a-v1.2.1", new a_2(1, 2, false, false).m);

        for (a_2 info : new a_2[]{a_2.d(), new a_2(1, 2, false, true, true)}) {
            Parcel parcel = Parcel.obtain();
            info.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            a_2 back = a_2.CREATOR.createFromParcel(parcel);
            parcel.recycle();

            assertEquals(info.m, back.m);
            assertEquals(info.n, back.n);
            assertEquals(info.o, back.o);
            assertEquals(info.p, back.p);
            assertEquals(info.q, back.q);
        }
    }
}
