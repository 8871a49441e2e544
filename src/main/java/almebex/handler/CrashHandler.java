package almebex.handler;

public interface CrashHandler extends Thread.UncaughtExceptionHandler{
}
