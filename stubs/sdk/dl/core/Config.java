// Stand-in for the download SDK's configuration (outside code no registry serves): holds what the
// app sets on it.
package sdk.dl.core;

public final class Config {
    public final boolean lowEndDevice;
    public final Object handler;

    Config(Builder builder) {
        lowEndDevice = builder.lowEndDevice;
        handler = builder.handler;
    }

    public static final class Builder {
        private boolean lowEndDevice;
        private Object handler;

        public Builder setLowEndDevice(boolean lowEndDevice) {
            this.lowEndDevice = lowEndDevice;
            return this;
        }

        public Builder merge(Object handler) {
            this.handler = handler;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
