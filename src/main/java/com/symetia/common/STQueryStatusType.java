/*
 * Status categories to query, each holding a distinct power-of-two value so several can be OR-ed
 * into one bit mask; ALL holds 0 and sets no bit.
 */
package com.symetia.common;

public enum STQueryStatusType {
    ALL(0),

    //Communication
    COMMUNICATION_MODULE (1),
    WIFI_MODULE (2),
    GPS_MODULE (4),
    BLUETOOTH_MODULE (8),

    CHANNEL_STATUS (16),
    STORAGE_MODULE (32),

    //Other
    KEY_STATUS (64),
    IO_STATUS (128),
    CENTER_SERVER_STATUS (256),
    CANBOX_STATUS (512),
    REMOTE_DEVICE_STATUS (1024),
    SERIAL_STATUS (2048);

    private int value;

    STQueryStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
};
