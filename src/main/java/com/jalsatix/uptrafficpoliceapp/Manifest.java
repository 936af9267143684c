/*
 * Declares the package's two custom permission names as string constants.
 */
package com.jalsatix.uptrafficpoliceapp;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.jalsatix.uptrafficpoliceapp.permission.C2D_MESSAGE";
		public static final java.lang.String MAPS_RECEIVE = "com.jalsatix.uptrafficpoliceapp.permission.MAPS_RECEIVE";
	}
}
