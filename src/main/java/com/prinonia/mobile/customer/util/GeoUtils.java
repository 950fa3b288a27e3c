/*
 * Computes the great-circle distance between two latitude/longitude points given in degrees, using
 * the haversine formula. The result is rounded to a whole number in the unit of EARTH_RADIUS.
 */
package com.prinonia.mobile.customer.util;

public class GeoUtils {

	private static final double EARTH_RADIUS = 6371004;

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 计算两者之间的距离
	 * 
	 * @return 两点之间的距离
	 */
	public static double getDistance(double lat1, double lon1, double lat2,
			double lon2) {
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lon1) - rad(lon2);
		// Haversine central angle. Two points one degree of latitude apart give a = π/180 and s =
		// 2·asin(sin(π/360)) = π/180 ≈ 0.0174533 rad, which times 6371004 rounds to 111195.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s);
		return s;
	}

}
