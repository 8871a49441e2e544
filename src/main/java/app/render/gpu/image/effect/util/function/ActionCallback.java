package app.render.gpu.image.effect.util.function;

/** An action run later, when what it waits for happens (an ad closes, a reward is earned). */
public interface ActionCallback {
    void invoke();
}
