/*
 * Checks when RequestLoadNextController asks for the next page with threshold 7. In a 24-item list
 * the first position that fires is 17; the request then fires once until a reset or until the list
 * grows, and a disabled controller stays silent.
 */
package by.soldeto.lib.helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.TestDevice;

import static org.junit.Assert.assertEquals;

/**
 * The paging trigger the news list uses (threshold 7).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLoadNextControllerTest {

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    /**
     * Counts listener calls; JUnit makes a new test instance per method, so it starts at 0.
     */
    private int requests;

    @Test
    public void asksOncePerListUntilResetAndNeverWhenDisabled() {
        final RequestLoadNextController controller = new RequestLoadNextController();
        controller.setRequestLoadNextListener(7, () -> requests++);

        controller.checkIsNeedLoadNext(24, 16);
        assertEquals(0, requests);
        controller.checkIsNeedLoadNext(24, 17);
        controller.checkIsNeedLoadNext(24, 23);
        assertEquals(1, requests);

        controller.resetNeedLoadNextCounter();
        controller.checkIsNeedLoadNext(24, 23);
        assertEquals(2, requests);

        // The list grew to 34, so position 27 fires without a reset.
        controller.checkIsNeedLoadNext(34, 27);
        assertEquals(3, requests);

        controller.setEnabled(false);
        controller.resetNeedLoadNextCounter();
        controller.checkIsNeedLoadNext(34, 33);
        assertEquals(3, requests);
    }
}
