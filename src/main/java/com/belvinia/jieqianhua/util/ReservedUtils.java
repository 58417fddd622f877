/*
 * Empty final class with no members or behavior.
 */
package com.belvinia.jieqianhua.util;

public final class ReservedUtils {
}
