package app.feature.edit.data.result.model;

/** The result of an edit, as a {@code ResultProvider} supplies it. */
public class ResultInfo {
}
