package imaging.core.gl.filter.input;

/**
 * Stand-in for the filter-graph library's input filter under this renaming: the picture as it is
 * (glimage's PassThroughFilter).
 */
public class InputFilter extends glimage.engine.core.filter.basic.PassThroughFilter {
}
