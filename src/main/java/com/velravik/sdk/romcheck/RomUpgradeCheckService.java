/*
 * Holds a single RomUpgradeCheckService, built when the class loads and returned by getInstance.
 */
package com.velravik.sdk.romcheck;

public class RomUpgradeCheckService {

    private static final RomUpgradeCheckService INSTANCE = new RomUpgradeCheckService();

    public static RomUpgradeCheckService getInstance() {
        return INSTANCE;
    }
}
