package standin;

/** Stand-in server's endpoints for device installation and maintenance flows (tables in standin/devices.json). */
class DeviceApi {

    static void register(AppServer s) {
    }
}
