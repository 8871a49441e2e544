package gpu.image.core.source;

/**
 * Stand-in for the renamed GPU filter-graph library's node type under this renaming: a root that
 * every node of the stand-in (glrender's TextureOutput) extends.
 */
public abstract class TextureSource extends imaging.core.gl.output.TextureOutput {
}
