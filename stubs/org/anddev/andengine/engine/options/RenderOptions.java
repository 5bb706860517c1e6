// Stand-in for AndEngine's RenderOptions: how geometry would be sent to OpenGL.
package org.anddev.andengine.engine.options;

public class RenderOptions {

	private boolean mDisableExtensionVertexBufferObjects = false;

	public RenderOptions disableExtensionVertexBufferObjects() {
		this.mDisableExtensionVertexBufferObjects = true;
		return this;
	}
}
