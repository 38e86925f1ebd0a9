/*
 * Like f_2: no declared constructor, just its own distinct serialVersionUID.
 */
package com.spotify.android.appremote.api.l;

public class g_2 extends j.h.a.e.a_2 {
	private static final long serialVersionUID= -5244695689852855989L;
}
