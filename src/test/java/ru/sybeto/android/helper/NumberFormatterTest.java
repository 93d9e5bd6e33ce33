/*
 * Checks that formatInsurance, under a Russian default locale, yields "1234567.5" with no grouping
 * separator; tearDown restores the default locale captured when the instance was built.
 */
package ru.sybeto.android.helper;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberFormatterTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void insuranceValueLosesTheRussianGroupingSpace() {
        Locale.setDefault(new Locale("ru", "RU"));
        assertEquals("1234567.5", NumberFormatter.formatInsurance(1234567.5));
    }
}
