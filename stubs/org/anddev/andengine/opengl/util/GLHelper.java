// Stand-in for AndEngine's GLHelper: switches OpenGL states. Only a renderer would call these.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {

	/**
	 * Unlike AndEngine, no GL state is cached, so every call reaches GL.
	 */
	public static void enableDither(final GL10 pGL) {
		pGL.glEnable(GL10.GL_DITHER);
	}

	public static void enableCulling(final GL10 pGL) {
		pGL.glEnable(GL10.GL_CULL_FACE);
	}

	public static void disableCulling(final GL10 pGL) {
		pGL.glDisable(GL10.GL_CULL_FACE);
	}
}
