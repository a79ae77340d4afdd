package app.helpers;

public class DeviceInfo {
}
