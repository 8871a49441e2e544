package app.network;

import java.io.IOException;

public class RequestCanceledException extends IOException {
}
