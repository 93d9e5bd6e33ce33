/*
 * Stand-in for Instreamatic Adman's com.instreamatic.adman.Region (new API, not served); only
 * what the code calls.
 */
package com.instreamatic.adman;

/**
 * The ad server region a request goes to.
 */
public enum Region {
    EUROPE
}
