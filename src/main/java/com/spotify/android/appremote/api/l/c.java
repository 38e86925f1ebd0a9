/*
 * Adds only a serialVersionUID; the implicit no-argument constructor is the only way to build it.
 */
package com.spotify.android.appremote.api.l;

public class c extends j.h.a.e.a_2 {
	private static final long serialVersionUID= 5590500674899572733L;
}
