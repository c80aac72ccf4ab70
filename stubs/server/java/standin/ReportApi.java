package standin;

/** Stand-in server's endpoints for reports: daily and weekly reports, risk events, key drivers, monthly and team reports (tables in standin/reports.json). */
class ReportApi {

    static void register(AppServer s) {
    }
}
