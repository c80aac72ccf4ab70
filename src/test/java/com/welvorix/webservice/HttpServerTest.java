/*
 * Drives HttpServer's login and read calls against one ServicePort shared by the whole class. The
 * port starts before the first test and shuts down after the last. Each test uses its own client.
 */
package com.welvorix.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServicePort;

/** The device platform's web-service client against the stand-in ServicePort. */
@RunWith(RobolectricTestRunner.class)
public class HttpServerTest {
    private static ServicePort platform;

    @BeforeClass
    public static void startPlatform() throws Exception {
        platform = new ServicePort().start();
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        platform.shutdown();
    }

    @Test
    public void logInThenReadTheGroupsAPageOfCarsAndTheRoutes() {
        HttpServer client = new HttpServer();
        // A return of 0 means the login was accepted. The given address is split into the IP and
        // port that the client keeps.
        assertEquals(0, client.LoginServer(1, "fleet", "fleet123", 1, platform.address()));
        assertEquals(platform.address(), client.getIP() + ":" + client.getPort());

        Cargroupbean groups = client.GetCarGroups();
        assertEquals(3, groups.getPARAM().getGROUPLIST().size());
        assertEquals("二车队", groups.getPARAM().getGROUPLIST().get(2).getGROUPNAME());

        // CARINFOCOUNT reports all five cars, while CARINFOS holds only the two requested.
        Carlistbean.Param cars = client.GetCarlistbean(2, 2).getPARAM();
        assertEquals(5, cars.getCARINFOCOUNT());
        assertEquals(2, cars.getCARINFOS().size());
        assertEquals("京B24680", cars.getCARINFOS().get(0).getVEHICLELICENSE());
        assertEquals("京B13579", cars.getCARINFOS().get(1).getVEHICLELICENSE());

        Routbean.Param routes = client.GetRoutbean().getPARAM();
        assertEquals("园区-港口", routes.getBUSLINELIST().get(0).getLINENAME());
        assertEquals(3, routes.getBUSLINELIST().get(0).getSITELIST().size());
    }

    @Test
    public void aWrongPasswordAndAKeyNotHandedOutAreRefused() {
        HttpServer client = new HttpServer();
        // A return of 1 means the login was refused. A key the platform never issued makes the
        // group read return null.
        assertEquals(1, client.LoginServer(1, "fleet", "fleet124", 1, platform.address()));
        assertNull(client.GetCarGroups(platform.address(), "no-such-key"));
    }
}
