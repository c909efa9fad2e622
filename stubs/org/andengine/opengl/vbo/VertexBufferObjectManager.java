// Stand-in for the AndEngine engine: GL buffers; there is no GL here, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
