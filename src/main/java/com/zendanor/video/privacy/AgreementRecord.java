package com.zendanor.video.privacy;

/**
 * One device's stored terms choice: agreed or not, and to which version.
 */
public class AgreementRecord {
    final boolean agreed;
    final String version;

    AgreementRecord(String deviceId, boolean agreed, long time, String version) {
        this.agreed = agreed;
        this.version = version;
    }
}
