package app.device.base.player.callback;

/**
 * Told when the connection of the stream it was handed with drops.
 */
public interface TalkCallback {

    void setDisconnected(boolean disconnected);
}
