/*
 * Holds an argument array for a scheme; create is a static shortcut for the constructor, and
 * getParams returns the array that was stored.
 */
package by.soldeto.schemeinjector.holder;

public class SchemeParams
{
    private final Object[] params;

    public SchemeParams(Object... params) {
        this.params = params;
    }

    public static SchemeParams create(Object... params) {
        return new SchemeParams(params);
    }

    public Object[] getParams() {
        return params;
    }
}
