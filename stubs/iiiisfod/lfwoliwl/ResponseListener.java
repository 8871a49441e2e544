// Stands in for the renamed HTTP request library's answer listener (no registry serves it under this name).
package iiiisfod.lfwoliwl;

public interface ResponseListener<T> {
    void onResponse(T response);
}
