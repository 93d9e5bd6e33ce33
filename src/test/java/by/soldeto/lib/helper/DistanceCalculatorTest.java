package by.soldeto.lib.helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.TestDevice;

import static org.junit.Assert.assertEquals;

/**
 * The distance the app uses to pick the region nearest to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DistanceCalculatorTest {

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    @Test
    public void kilometresBetweenMoscowAndSaintPetersburg() {
        assertEquals(634, DistanceCalculator.distance(55.7558, 37.6173, 59.9343, 30.3351, "K"), 3);
    }
}
