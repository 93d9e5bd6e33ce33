/*
 * Checks that SchemeInjector fills each @InjectScheme field of a holder against a real activity,
 * and that release undoes it. Screen declares a loading wheel with no params and a Shout whose
 * listener comes from a private params method. The first test shows the wheel and sends a string
 * on the channel, then releases and checks that both fields are null, the dialog is gone and a
 * second string is not heard. Three small holders each break the params method in one way, and
 * each must make inject throw its own exception.
 */
package by.soldeto.schemeinjector;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import by.soldeto.lib.shout.Shout;
import by.soldeto.lib.shout.listeners.ShoutListener;
import by.soldeto.schemeinjector.annotation.InjectScheme;
import by.soldeto.schemeinjector.exception.MethodNotFoundException;
import by.soldeto.schemeinjector.exception.ReturnTypeSchemeParamsNotFoundException;
import by.soldeto.schemeinjector.exception.SchemeParamsNullPointerException;
import by.soldeto.schemeinjector.holder.SchemeParams;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.helper.LoadingWheel;
import ru.sybeto.android.scheme.LoadingWheelScheme;
import ru.sybeto.android.scheme.ShoutScheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * SchemeInjector with the app's own schemes, on an activity as the app's fragments use it.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeInjectorTest {

    /**
     * The params method registers on this channel and the test sends on it; both must match for a
     * string to be heard.
     */
    private static final String CHANNEL = "schemeInjectorTest";

    /** Annotated fields as the app's fragments declare them, one with a params method. */
    static final class Screen {
        /**
         * Strings the Shout listener received, in order; the test compares it with a one-element
         * list before and after release.
         */
        final List<String> heard = new ArrayList<>();

        @InjectScheme(LoadingWheelScheme.class)
        LoadingWheel loadingWheel;

        @InjectScheme(paramsMethodName = "onConfigureShout", value = ShoutScheme.class)
        Shout shout;

        /**
         * The first test expects inject to find and call this method even though it is private,
         * and to build the Shout from the params it returns.
         */
        private SchemeParams onConfigureShout() {
            return SchemeParams.create(CHANNEL, new ShoutListener() {
                @Override
                public void onReceiveString(String value) {
                    heard.add(value);
                }
            });
        }
    }

    static final class MissingParamsMethod {
        @InjectScheme(paramsMethodName = "onConfigureShout", value = ShoutScheme.class)
        Shout shout;
    }

    static final class WrongParamsType {
        @InjectScheme(paramsMethodName = "onConfigureShout", value = ShoutScheme.class)
        Shout shout;

        private String onConfigureShout() {
            return CHANNEL;
        }
    }

    static final class NullParams {
        @InjectScheme(paramsMethodName = "onConfigureShout", value = ShoutScheme.class)
        Shout shout;

        private SchemeParams onConfigureShout() {
            return null;
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        TestDevice.setUp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void injectFillsFieldsAndReleaseFreesThem() {
        final Screen screen = new Screen();
        // inject returns a SchemeInjector, kept here so release can be called on it at the end.
        final SchemeInjector injector = SchemeInjector.getInstance(activity, screen).inject();

        assertNotNull(screen.loadingWheel);
        screen.loadingWheel.show();
        // Kept in a local because release sets the field to null, yet the dialog must still be
        // checked after it.
        final Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        Shout.sendString(activity, CHANNEL, "one");
        // One device turn lets the sent string reach the listener before the list is checked.
        TestDevice.step();
        assertEquals(Collections.singletonList("one"), screen.heard);

        injector.release();

        assertNull(screen.loadingWheel);
        assertNull(screen.shout);
        assertFalse(wheel.isShowing());
        Shout.sendString(activity, CHANNEL, "two");
        TestDevice.step();
        // The list still holds only "one": after release the listener no longer hears the channel.
        assertEquals(Collections.singletonList("one"), screen.heard);
    }

    @Test
    public void badParamsMethodThrows() {
        // MissingParamsMethod names a params method it does not declare, WrongParamsType's returns
        // a String, and NullParams' returns null; each must fail inject with its own exception.
        assertThrows(MethodNotFoundException.class,
                () -> SchemeInjector.getInstance(activity, new MissingParamsMethod()).inject());
        assertThrows(ReturnTypeSchemeParamsNotFoundException.class,
                () -> SchemeInjector.getInstance(activity, new WrongParamsType()).inject());
        assertThrows(SchemeParamsNullPointerException.class,
                () -> SchemeInjector.getInstance(activity, new NullParams()).inject());
    }
}
