package standin;

/** Stand-in server's endpoints for the workbench: accidents, high-risk bulletins, abnormal stops and devices, event details, the company tree and vehicle pickers (tables in standin/workbench.json). */
class WorkbenchApi {

    static void register(AppServer s) {
    }
}
