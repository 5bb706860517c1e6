// Stand-in for AndEngine's BufferObject: the vertex or texture coordinates of a shape, which a
// renderer would hold in video memory.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
