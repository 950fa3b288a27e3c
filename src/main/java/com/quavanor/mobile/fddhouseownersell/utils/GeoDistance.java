/*
 * Computes the great-circle distance in metres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

public class GeoDistance {   
   
    private static final double earthRadius = 6371004;  // 地球半径 (unit: m)  
       
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2){  
        double radLat1 = toRadians(lat1);  
        double radLat2 = toRadians(lat2);  
        double radLon1 = toRadians(lon1);  
        double radLon2 = toRadians(lon2);  
         
        double deltaLat = radLat1 - radLat2;  
        double deltaLon = radLon1 - radLon2;  
         
        double a = Math.pow(Math.sin(deltaLat/2), 2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(deltaLon/2), 2);  
        double c = 2 * Math.asin(Math.sqrt(a));  
        // Rounds to the nearest whole metre but still returns a double, e.g. two identical points
        // give a = 0, c = 0 and a result of 0.0.
        return Math.round(c*earthRadius);  
    }  
       
    private static double toRadians(double x){  
        return x*Math.PI/180.0d;  
    }  
       
}
