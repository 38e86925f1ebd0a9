/*
 * Same body as i_2: forwards message and cause and reuses that serialVersionUID.
 */
package com.spotify.android.appremote.api.l;

public class j_2 extends j.h.a.e.a_2 {
	private static final long serialVersionUID= -2168285044517789333L;

	public j_2(String message, Throwable cause) {
		super(message, cause);
	}
}
