/*
 * Has only the implicit no-argument constructor and a serialVersionUID unlike the others'.
 */
package com.spotify.android.appremote.api.l;

public class f_2 extends j.h.a.e.a_2 {
	private static final long serialVersionUID= -1590418221479216933L;
}
