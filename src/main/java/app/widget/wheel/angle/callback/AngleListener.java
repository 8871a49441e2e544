package app.widget.wheel.angle.callback;

/** Hears a straightening angle (degrees) while it is dragged: start, each change, end. */
public interface AngleListener {
    void onAngleStart();

    void onAngleChanged(float angle);

    void onAngleEnd(float angle);
}
