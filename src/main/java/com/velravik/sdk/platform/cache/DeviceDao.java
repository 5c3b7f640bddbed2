/*
 * Reads and writes DbDevice rows, keyed by the "deviceid" column, through the database supplied by
 * DbService's getDb. getDeviceById and saveOrUpdateDevice together act as an upsert: fetch the
 * stored row or a blank one, change its fields, then insert it if no row exists or update selected
 * columns if one does. DbException is caught inside each method and printed or logged, never
 * thrown to callers.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class DeviceDao extends DbService {
    private static volatile DeviceDao mInstance;

    public DeviceDao(Context context) {
        super(context);
    }

    /**
     * Builds the single instance on first use from the application context held by the Velravik
     * builder; the volatile field plus the second null check under the lock prevent a second
     * instance.
     */
    public static DeviceDao getInstance() {
        if (mInstance == null) {
            synchronized (DeviceDao.class) {
                if (mInstance == null) {
                    mInstance = new DeviceDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }

    private void save(DbDevice dbDevice) {
        try {
            getDb().save(dbDevice);
        } catch (DbException e) {
            e.printStackTrace();
            Logger.error("DBEXCEPTION", e.getMessage());
        }
    }

    private void update(DbDevice dbDevice) {
        try {
            // Writes only likeName, template, euid and orientation; any other field set on
            // dbDevice is not stored by an update.
            getDb().update(dbDevice, WhereBuilder.b("deviceid", "=", dbDevice.getDeviceid()), "likeName", "template", "euid", "orientation");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public void deleteDevice(String deviceId) {
        try {
            getDb().delete(DbDevice.class, WhereBuilder.b("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<DbDevice> findAllDevice(){
        List<DbDevice> dbDevices = null;
        try {
            dbDevices = getDb().findAll(DbDevice.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbDevices;
    }

    public DbDevice findDeviceById(String deviceId) {
        DbDevice device = null;
        try {

            Logger.debug("DbDevice","findFirst");
            device = getDb().findFirst(Selector.from(DbDevice.class).where("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.debug("DbDevice",e.getLocalizedMessage());
        }
        return device;
    }

    /**
     * Never returns null: when no row matches or the query fails, it returns a new unsaved
     * DbDevice that carries just the id.
     */
    public DbDevice getDeviceById(String deviceId) {
        DbDevice device = null;
        try {
            Logger.debug("DbDevice","findFirst");
            device = getDb().findFirst(Selector.from(DbDevice.class).where("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.debug("DbDevice",e.getLocalizedMessage());
        }
        if (device == null) {
            Logger.debug("DbDevice","device == null");
            device = new DbDevice();
            device.setDeviceid(deviceId);
        }else{
            Logger.debug("DbDevice","device != null");
        }
        return device;
    }

    public void saveOrUpdateDevice(DbDevice dbDevice) {
        if (dbDevice == null) {
            return;
        }
        // Re-reads by id to choose between insert and update, so a row obtained from getDeviceById
        // works either way.
        DbDevice old = findDeviceById(dbDevice.getDeviceid());
        if (old == null) {
            Logger.debug("DbDevice","saveOrUpdateDevice save");
            save(dbDevice);
        } else {
            Logger.debug("DbDevice","saveOrUpdateDevice update");
            update(dbDevice);
        }
    }
}
