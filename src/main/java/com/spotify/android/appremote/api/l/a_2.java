/*
 * Passes a message and cause unchanged to the j.h.a.e.a_2 constructor.
 */
package com.spotify.android.appremote.api.l;

public class a_2 extends j.h.a.e.a_2 {
	private static final long serialVersionUID= -2168285044517789333L;

	public a_2(String message, Throwable cause) {
		super(message, cause);
	}
}
