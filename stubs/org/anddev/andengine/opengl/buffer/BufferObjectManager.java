// Stand-in for AndEngine's BufferObjectManager. There is no renderer, so no buffer is ever loaded
// into video memory and unloading one has nothing to free.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {

	private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return ACTIVE_INSTANCE;
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
	}
}
