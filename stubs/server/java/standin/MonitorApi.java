package standin;

/** Stand-in server's endpoints for monitoring: truck positions, vehicle card, tracks, live tracking, voice warnings, photos on demand (tables in standin/monitor.json). */
class MonitorApi {

    static void register(AppServer s) {
    }
}
