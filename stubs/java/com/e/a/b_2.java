package com.e.a;

/**
 * Stand-in for an obfuscated third-party SDK class, which no registry serves: its only call is
 * the initialiser JQHApp runs at start-up, and there is nothing here to initialise.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a() {
    }
}
