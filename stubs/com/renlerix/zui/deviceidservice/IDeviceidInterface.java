package com.renlerix.zui.deviceidservice;

/** Stand-in for a type of the device-id SDK (the device's own, not served). */
public interface IDeviceidInterface {
}
