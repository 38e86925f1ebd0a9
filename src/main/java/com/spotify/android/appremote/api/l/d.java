/*
 * Forwards message and cause to j.h.a.e.a_2; its serialVersionUID matches a_2's value.
 */
package com.spotify.android.appremote.api.l;

public class d extends j.h.a.e.a_2 {
	private static final long serialVersionUID= -2168285044517789333L;

	public d(String message, Throwable cause) {
		super(message, cause);
	}
}
