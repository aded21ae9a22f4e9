/*
 * Converts between JSON and Baidu map search types. Incoming objects become a PlanNode or LatLng
 * for route and location requests. Outgoing results become JSONObject: route lines, taxi info,
 * route nodes and geocode results. Route lines are converted by RoutePlan. The key names used
 * here, such as latitude, longitude, address and city, form the JSON shape that callers read and
 * write.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.TaxiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.List;

import mapapi.routeplanutil.RoutePlan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {
    public static PlanNode json2PlanNode(JSONObject object) throws JSONException {
        // Node choice order: placeName with cityCode, then placeName with cityName, then latitude
        // with longitude. An object with placeName but neither city key returns null even if it
        // has coordinates; for example {placeName, latitude, longitude} gives null.
        PlanNode node = null;
        if (object.has("placeName")) {
            if (object.has("cityCode")) {
                node = PlanNode.withCityCodeAndPlaceName(object.getInt("cityCode"), object.getString("placeName"));
            } else if (object.has("cityName")) {
                node = PlanNode.withCityNameAndPlaceName(object.getString("cityName"), object.getString("placeName"));
            }
        } else if (object.has("latitude") && object.has("longitude")) {
            node = PlanNode.withLocation(new LatLng(object.getDouble("latitude"), object.getDouble("longitude")));
        }
        return node;
    }

    public static LatLng json2Latlng(JSONObject object) {
        // A missing or non-numeric latitude or longitude is logged and yields null instead of
        // throwing.
        try {
            return new LatLng(object.getDouble("latitude"), object.getDouble("longitude"));
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }

        return null;
    }

    //====================================
    //================= 转Json
    //====================================
    public static JSONObject Route2Json(Context context, String programName, List<TaxiInfo> taxiInfo, @NonNull List routeLines) throws JSONException {
        JSONObject returnValue = new JSONObject();
        if (taxiInfo != null) {
            JSONArray jaTaxiInfo = new JSONArray();
            for (TaxiInfo taxiInfo1 : taxiInfo) {
                jaTaxiInfo.put(TaxiInfo2Json(taxiInfo1));
            }
            returnValue.put("taxiInfo", jaTaxiInfo);
        }

        JSONArray ja = new JSONArray();
        RoutePlan routePlan;
        for (int i = 0; i < routeLines.size(); i++) {
            RouteLine tempRoute = (RouteLine) routeLines.get(i);
            // A new RoutePlan is created for each route line, always with the same program name
            // and context.
            routePlan = RoutePlan.newInstance(programName, context);
            ja.put(routePlan.RouteLine2Json(tempRoute));
        }
        returnValue.put("routeLines", ja);
        return returnValue;
    }

    /**
     * A null TaxiInfo yields an empty object, so the taxiInfo array keeps one entry per input
     * item.
     */
    private static JSONObject TaxiInfo2Json(TaxiInfo taxiInfo) throws JSONException {
        JSONObject returnValue = new JSONObject();
        if (taxiInfo != null) {
            returnValue.put("desc", taxiInfo.getDesc());
            returnValue.put("distance", taxiInfo.getDistance());
            returnValue.put("duration", taxiInfo.getDuration());
            returnValue.put("perKMPrice", taxiInfo.getPerKMPrice());
            returnValue.put("startPrice", taxiInfo.getStartPrice());
            returnValue.put("totalPrice", taxiInfo.getTotalPrice());
        }
        return returnValue;
    }

    //获取返回的路径信息
    private static JSONObject drivingRouteLine2Json(DrivingRouteLine drivingRouteLine) throws JSONException {
        JSONObject jDrivingRouteLine = new JSONObject();
        if (drivingRouteLine != null) {
            jDrivingRouteLine.put("distance", drivingRouteLine.getDistance());
            jDrivingRouteLine.put("duration", drivingRouteLine.getDuration());
            jDrivingRouteLine.put("congestionDistance", drivingRouteLine.getCongestionDistance());
            jDrivingRouteLine.put("lightNum", drivingRouteLine.getLightNum());
            // wayPoints is first stored as the raw list. Below, it is replaced by the converted
            // array when the list is non-null.
            jDrivingRouteLine.put("wayPoints", drivingRouteLine.getWayPoints());
            jDrivingRouteLine.put("title", drivingRouteLine.getTitle());

            JSONArray ja = new JSONArray();
            List<RouteNode> wayPoints = drivingRouteLine.getWayPoints();
            if (wayPoints != null) {
                for (RouteNode routeNode : wayPoints) {
                    ja.put(RouteNode2Json(routeNode));
                }
                jDrivingRouteLine.put("wayPoints", ja);
            }
        }

        return jDrivingRouteLine;
    }

    /**
     * A null node yields an empty object.
     */
    public static JSONObject RouteNode2Json(RouteNode routeNode) throws JSONException {
        JSONObject jRouteNode = new JSONObject();
        if (routeNode != null) {
            jRouteNode.put("title", routeNode.getTitle());
            jRouteNode.put("uid", routeNode.getUid());
            jRouteNode.put("latitude", routeNode.getLocation().latitude);
            jRouteNode.put("longitude", routeNode.getLocation().longitude);
        }
        return jRouteNode;
    }

    /**
     * A null result yields an empty object. A JSONException is logged, and fields put before it
     * are kept.
     */
    public static JSONObject GeoCodeResult2Json(GeoCodeResult geoCodeResult) {
        JSONObject jObj = new JSONObject();
        try {
            if (geoCodeResult != null) {
                jObj.put("longitude", geoCodeResult.getLocation().longitude);
                jObj.put("latitude", geoCodeResult.getLocation().latitude);
                jObj.put("address", geoCodeResult.getAddress());
            }
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }

        return jObj;
    }

    /**
     * Gives the same fields as the reverse geocode object in GeoCoderSearch except poiList. A null
     * result gives an empty object.
     */
    public static JSONObject geoCodeResult2Json(ReverseGeoCodeResult geoCodeResult) {
        JSONObject jObj = new JSONObject();
        try {
            if (geoCodeResult != null) {
                jObj.put("address", geoCodeResult.getAddress());

                ReverseGeoCodeResult.AddressComponent addressComponent = geoCodeResult.getAddressDetail();
                jObj.put("city", addressComponent.city);
                jObj.put("district", addressComponent.district);
                jObj.put("province", addressComponent.province);
                jObj.put("street", addressComponent.street);
                jObj.put("streetNumber", addressComponent.streetNumber);
            }
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }

        return jObj;
    }
}
