package standin;

/** Stand-in server's endpoints for fleet master data, news and push: drivers, vehicle numbers, teams, safety-class news (tables in standin/fleetdata.json). */
class FleetDataApi {

    static void register(AppServer s) {
    }
}
