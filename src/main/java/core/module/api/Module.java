package core.module.api;

/** A module the app hands its setup (`AppConfig.getExtraModules`); the tree calls none of its members. */
public interface Module {
}
