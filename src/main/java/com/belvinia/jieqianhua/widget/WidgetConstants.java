/*
 * A final class with no fields or methods, only an empty public constructor.
 */
package com.belvinia.jieqianhua.widget;

public final class WidgetConstants {

	public WidgetConstants() {
	}
}
