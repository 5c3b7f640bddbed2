/*
 * Stand-in for the native decryption of cloud snapshots. It unpacks the snapshot files of the
 * simulated cameras (com.velravik.stub.camera.Frames.snapFile) into the frame, its clock and its
 * key-frame flag.
 */
package com.velravik.sdk.device.service.cmd.snap;

import com.velravik.stub.camera.Frames;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class DecodeSnap {

    /** 0 when the file held a snapshot; out stays empty otherwise. */
    public static int danaclouddecodesnap(String filePath, DecodedSnapInfo out) {
        try {
            byte[] file = Files.readAllBytes(Paths.get(filePath));
            ByteBuffer b = ByteBuffer.wrap(file);
            if (file.length < 13 || b.getInt() != Frames.SNAP) {
                return -1;
            }
            out.clock_realtime = b.getLong();
            out.is_key_frame = b.get() == 1;
            out.snap_data = Arrays.copyOfRange(file, 13, file.length);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
