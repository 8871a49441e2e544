package imaging.core.gl.output;

/**
 * Stand-in for the renamed GPU filter-graph library's node type under this renaming: the root that
 * every node of the stand-in (glrender's TextureOutput) extends.
 */
public abstract class TextureOutput {
}
