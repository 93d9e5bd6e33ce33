/*
 * Stand-in for the desugar runtime's ThrowableExtension (not served); the desugaring tool puts
 * it into a build and no registry has it. Only the one member the code calls.
 */
package com.google.devtools.build.android.desugar.runtime;

/**
 * Throwable helpers that desugaring routes calls through.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /**
     * Prints the throwable and its causes to standard error, like Throwable.printStackTrace().
     */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
