/*
 * obj is a list of points, each a lat and lng pair kept as text.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** Points of a driver's heat map (the whole envelope re-parsed). */
public class DriverInfoMation4Bean {

    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * Coordinates are strings: Double.parseDouble("31.2") gives 31.2, while an empty value
         * throws NumberFormatException, so guard the parse.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
