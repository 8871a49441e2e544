package app.client.common.core.ie.sa.config;

/** The options a use case's request runs with (UseCase.getConfig); UseCaseHandler hands them on. */
public interface RequestConfig {
}
