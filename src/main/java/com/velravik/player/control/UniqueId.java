/*
 * Serializable wrapper that tags a playback with an id of any type; the nested keys only accept a
 * String, int[] or int[][] in their constructors, but since they extend the raw type, getUniqueId
 * returns Object for them.
 */
package com.velravik.player.control;

import java.io.Serializable;

/**
 * 用于标识播放
 */
public class UniqueId<T> implements Serializable {

    T uniqueId;

    public UniqueId(T id) {
        this.uniqueId = id;
    }

    public T getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        // Concatenation calls the id's own toString, so for ArrayKey and MatrixKey the text shows
        // the array's type and hash code, not its elements.
        return "UniqueId{" +
                "uniqueId=" + uniqueId +
                '}';
    }

    public static class DeviceKey extends UniqueId {

        public DeviceKey(String id) {
            super(id);
        }
    }

    public static class ChannelKey extends UniqueId {

        public ChannelKey(String id) {
            super(id);
        }
    }

    public static class SessionKey extends UniqueId {

        public SessionKey(String id) {
            super(id);
        }
    }

    public static class MatrixKey extends UniqueId {
        public MatrixKey(int[][] id) {
            super(id);
        }
    }

    public static class ArrayKey extends UniqueId {
        public ArrayKey(int[] id) {
            super(id);
        }
    }

    public static class TextKey extends UniqueId {
        public TextKey(String id) {
            super(id);
        }
    }

}
