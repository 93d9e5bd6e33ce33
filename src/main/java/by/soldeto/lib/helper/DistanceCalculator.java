package by.soldeto.lib.helper;

/**
 * Great-circle distance between two points given in decimal degrees.
 */
public class DistanceCalculator {

    /**
     * Mean Earth radius in kilometres.
     */
    private static final double EARTH_RADIUS_KM = 6371.0088;
    private static final double KM_IN_MILE = 1.609344;
    private static final double KM_IN_NAUTICAL_MILE = 1.852;

    /**
     * Uses the haversine formula. The unit is "K" for kilometres, "N" for nautical miles, and
     * anything else ("M") for statute miles. Example: Minsk (53.9, 27.5667) to Moscow (55.7558,
     * 37.6173) with "K" gives about 675.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        final double dLat = Math.toRadians(lat2 - lat1);
        final double dLon = Math.toRadians(lon2 - lon1);
        final double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The clamp keeps rounding from pushing a above 1 for antipodal points.
        final double c = 2 * Math.atan2(Math.sqrt(Math.min(a, 1.0)), Math.sqrt(Math.max(1.0 - a, 0.0)));
        final double km = EARTH_RADIUS_KM * c;

        if ("K".equalsIgnoreCase(unit)) {
            return km;
        } else if ("N".equalsIgnoreCase(unit)) {
            return km / KM_IN_NAUTICAL_MILE;
        } else {
            return km / KM_IN_MILE;
        }
    }
}
