package jalrito.fadodid.deassof.idesdo;

public interface PatchCallback<T> extends PatchFileListener {

    void onComplete();
}
