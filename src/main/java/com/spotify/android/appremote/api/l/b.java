/*
 * Declares no constructor, so only the implicit no-argument one, calling super(), exists.
 */
package com.spotify.android.appremote.api.l;

public class b extends j.h.a.e.a_2 {
	private static final long serialVersionUID= 1395890028850719927L;
}
