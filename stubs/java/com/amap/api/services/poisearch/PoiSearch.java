package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stand-in for AMap search's PoiSearch. The place-search server can't be reached: searchPOIAsyn
 * answers from the small list in places.json (beside this class on the class path), matching the
 * query's keyword as a substring of a place's name or address (and the query's city, if given),
 * through the listener on the main thread with code 1000 (AMapException.CODE_AMAP_SUCCESS); an
 * unreadable list answers 1900 with no result.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;

        /** keyword, category (ignored) and city ("" for any). */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }
    }

    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                try {
                    // All matches come back in one result; AMap's search returns them a page at a
                    // time.
                    result = new PoiResult(find(q));
                    code = AMapException.CODE_AMAP_SUCCESS;
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
                }
                final PoiResult r = result;
                final int c = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (l != null) {
                            l.onPoiSearched(r, c);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
    }

    private static ArrayList<PoiItem> find(Query q) throws IOException {
        ArrayList<PoiItem> out = new ArrayList<PoiItem>();
        String keyword = q == null || q.getQueryString() == null ? "" : q.getQueryString().trim();
        if (keyword.isEmpty()) {
            return out;
        }
        String city = q.getCity() == null ? "" : q.getCity().trim();
        JSONArray places = JSON.parseArray(readPlaces());
        for (int i = 0; i < places.size(); i++) {
            JSONObject p = places.getJSONObject(i);
            String name = p.getString("name");
            String address = p.getString("address");
            String placeCity = p.getString("city");
            boolean hit = (name != null && name.contains(keyword)) || (address != null && address.contains(keyword));
            boolean inCity = TextUtils.isEmpty(city) || (placeCity != null && placeCity.contains(city));
            if (hit && inCity) {
                out.add(new PoiItem(new LatLonPoint(p.getDoubleValue("latitude"), p.getDoubleValue("longitude")), name, address));
            }
        }
        return out;
    }

    private static String readPlaces() throws IOException {
        InputStream in = PoiSearch.class.getResourceAsStream("places.json");
        if (in == null) {
            throw new IOException("places.json not on the class path");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
