/*
 * Forwards message and cause to the parent, with a serialVersionUID different from a_2's.
 */
package com.spotify.android.appremote.api.l;

public class h_2 extends j.h.a.e.a_2 {
	private static final long serialVersionUID= 6920878202102405464L;

	public h_2(String message, Throwable cause) {
		super(message, cause);
	}
}
