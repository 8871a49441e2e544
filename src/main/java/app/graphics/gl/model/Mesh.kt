/*
 * Holds a mesh's base vertex positions, UV coordinates and triangle indices, and turns the current
 * vertex and UV arrays into GL-ready buffers through GlUtils. The buffers are built lazily on
 * first request and cached. Setting a vertex or UV transform rebuilds the current array from the
 * untouched base array and drops the matching cached buffer, so the next getter call rebuilds it.
 * The size getters report byte counts and will build the buffer if it is not yet cached.
 */
package app.graphics.gl.model

import imaging.core.util.geometry.Point2
import imaging.core.util.geometry.Matrix2D
import imaging.core.util.geometry.PointTransforms
import app.graphics.engine.gl.GeometryParameter
import app.graphics.engine.gl.GlUtils
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/**
 * Mesh相当于一个静态的资源管理者,将渲染一个物体需要的数据（纹理，顶点，索引）
 */
class Mesh(vertices: Array<Point2>, uvs: Array<Point2>, indices: Array<GeometryIndex>) {

    /**
     * The base arrays are never reassigned, so each transform starts from the original points and
     * repeated transforms do not compound.
     */
    private val baseVertices: Array<Point2>
    private val baseUvs: Array<Point2>
    private val indices: Array<GeometryIndex>

    private var vertexTransform: Matrix2D? = null
    private var uvTransform: Matrix2D? = null

    /**
     * These start as the very same arrays as the base ones and are replaced only by
     * setVertexTransform or setUvTransform.
     */
    private var vertices: Array<Point2>
    private var uvs: Array<Point2>
    /**
     * A null cache means the buffer is missing or out of date, and the next get call rebuilds it
     * from the current arrays.
     */
    private var cachedVertexBuffer: FloatBuffer? = null
    private var uvBuffer: FloatBuffer? = null
    private var cachedIndexBuffer: ShortBuffer? = null

    init {
        baseVertices = vertices
        this.vertices = vertices
        baseUvs = uvs
        this.uvs = uvs
        this.indices = indices
    }

    fun getVertexBuffer(): FloatBuffer {
        return cachedVertexBuffer ?: createVertexBuffer().also {
            cachedVertexBuffer = it
        }
    }

    fun getUvBuffer(): FloatBuffer {
        return uvBuffer ?: createUvBuffer().also {
            uvBuffer = it
        }
    }

    fun getIndexBuffer(): ShortBuffer {
        return cachedIndexBuffer ?: createIndexBuffer().also {
            cachedIndexBuffer = it
        }
    }
    fun createVertexBuffer(): FloatBuffer {
        // Each vertex takes three floats: x, y and then a constant 1f. For example, 4 vertices
        // give 12 floats.
        val data = FloatArray(vertices.size * 3)
        var counter = 0
        for( i in vertices.indices) {
            val vertex = vertices[i]
            data[counter++] = vertex.x
            data[counter++] = vertex.y
            // 这里将1f原封不动的写入缓冲区
            data[counter++] = 1f
        }

        return GlUtils.INSTANCE.createFloatBuffer(data)
    }

    fun createUvBuffer(): FloatBuffer {
        val data = FloatArray(uvs.size * 2)
        var counter = 0
        for (i in uvs.indices) {
            val uv = uvs[i]
           data[counter++] = uv.x
            data[counter++] = uv.y
        }

        return GlUtils.INSTANCE.createFloatBuffer(data)
    }

    fun createIndexBuffer(): ShortBuffer {
        // Each GeometryIndex is one triangle and takes three shorts. For example, 2 triangles give
        // 6 shorts.
        val data = ShortArray(indices.size * 3)
        var counter = 0
        for (i in indices.indices) {
            val triangle = indices[i]
            data[counter++] = triangle.x.toShort()
            data[counter++] = triangle.y.toShort()
            data[counter++] = triangle.z.toShort()
        }

        return GlUtils.INSTANCE.createShortBuffer(data)
    }

    constructor(parameter: GeometryParameter) : this(
        parameter.vertices,
        parameter.uvs,
        parameter.indices
    )

    fun getIndices(): Array<GeometryIndex> {
        return indices
    }


    /**
     * 指得是当前顶点数组存了多少个字节
     */
    fun getVertexSize(): Int {
        // This returns a byte count, not a vertex count. For example, 4 vertices give 12 floats,
        // which is 48 bytes.
        val data = getVertexBuffer()
        return data.capacity() * Float.SIZE_BYTES
    }

    fun getIndexSize(): Int {
        val buffer = getIndexBuffer()
        return buffer.capacity() * Short.SIZE_BYTES
    }

    fun getUvSize(): Int {
        val buffer = getUvBuffer()
        return buffer.capacity() * Float.SIZE_BYTES
    }
    fun getVertexTransform(): Matrix2D {
        // When no transform has been set, identity is stored and returned, so callers never get
        // null.
        return vertexTransform ?: Matrix2D.IDENTITY.also {
            vertexTransform = it
        }
    }

    fun setVertexTransform(value: Matrix2D) {
        vertexTransform = value
        // The transform is applied to baseVertices, not to the current vertices. Clearing the
        // cache makes the next getVertexBuffer call pick up the new positions.
        vertices =  PointTransforms.transform(baseVertices, getVertexTransform()).toTypedArray()
        cachedVertexBuffer = null
    }

    fun getUvTransform(): Matrix2D {
        return uvTransform ?: Matrix2D.IDENTITY.also {
            uvTransform = it
        }
    }

    fun setUvTransform(value: Matrix2D) {
        uvTransform = value
        // This works the same way as the vertex transform: it applies to baseUvs and invalidates
        // uvBuffer.
        uvs = PointTransforms.transform(baseUvs, getUvTransform()).toTypedArray()
        uvBuffer = null
    }


    /**
     * The output lists the current (transformed) vertices, then the UVs, then the triangles, one
     * per line, with no separator between the groups.
     */
    override fun toString(): String {
        var stringVertices = ""
        for (vertex in vertices) {
            stringVertices += (vertex.toString() + "\n")
        }

        var stringUvs = ""
        for (uv in uvs) {
            stringUvs += (uv.toString() + "\n")
        }

        var stringIndices = ""

        for(triangle in getIndices()) {
            stringIndices += (triangle.toString() + "\n")
        }

        return "$stringVertices$stringUvs$stringIndices"
    }
}
