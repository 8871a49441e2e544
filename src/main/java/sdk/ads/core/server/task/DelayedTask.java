package sdk.ads.core.server.task;

public abstract class DelayedTask implements Runnable {
    public boolean done;

    public DelayedTask(String string) {

    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void run() {
        done = true;
    }
}
