/*
 * Builds Google Static Maps image URLs at zoom 16, with a red marker on the given coordinates and
 * the requested pixel size.
 */
package by.soldeto.lib.helper.map;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MapHelper {

    public static String getMapImageLink(double lat, double lon, int width, int height)
    {
        String url = "http://maps.googleapis.com/maps/api/staticmap?zoom=16&size=" +
                width+"x" + height + "&maptype=roadmap&markers=color:red%7Clabel:%7C" + String.valueOf(lat) + "," + String.valueOf(lon) + "&sensor=false";
        return url;
    }
    /**
     * The address is URL-encoded and used as the map center, while the marker still uses lat and
     * lon; if UTF-8 encoding fails, the empty string is returned.
     */
    public static String getMapImageLink(String address, double lat, double lon, int width, int height)
    {
        String url = "";
        try
        {
            address = URLEncoder.encode(address, "UTF-8");
            url = "http://maps.googleapis.com/maps/api/staticmap?center=+" +
                    address+"&zoom=16&size=" +
                    width+"x" + height + "&maptype=roadmap&markers=color:red%7Clabel:D%7C" + String.valueOf(lat)  + "," + String.valueOf(lon) + "&sensor=false";
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return url;
    }
}
