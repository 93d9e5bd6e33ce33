package by.soldeto.lib.helper.parser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Parser
{

    /**
     * Converts an array to a string
     * @param arrayToConvert Array which should be converted to a string
     * @return String which was converted (generated) out of an array
     */
    public static String arrayToString(ArrayList<String> arrayToConvert)
    {
        String line = arrayToConvert.toString();
        try
        {
            line = line.replaceAll("\\s", "");
        } catch (Exception e)
        {
        }
        try
        {
            line = line.replace("[", "");
        } catch (Exception e)
        {
        }
        try
        {
            line = line.replace("]", "");
        } catch (Exception e)
        {
        }
        return line;
    }

    /**
     * This method parses the file name of a passed url
     * @param url Url from which the file name should be parsed
     * @param onlyName Ture or False: Does the file name should contain it suffix or just the file name
     * @return String which contains the file name
     */
    public static String getUrlFileName(String url, Boolean onlyName)
    {
        String name;
        try
        {
            name = url.substring(url.lastIndexOf("/") + 1, url.length());
            if (onlyName)
            {
                name = name.substring(0, name.indexOf("."));
            }
        } catch (Exception e)
        {
            name = null;
        }
        return name;
    }

    public static String encodeUrl(String url)
            throws UnsupportedEncodingException
    {
        return URLEncoder.encode(url, "UTF-8").replace("%2F", "/")
                .replace("%3A", ":").toString();
    }

    /**
     * This methods parses all values of a xml tag
     * @param XML_Code Code contains the xml file
     * @param XML_Tag_Name Name of the XML Tag where the values should be parsed
     * @return ArrayList which contains all elements between the tags
     */
    public static ArrayList<String> parseAllValuesOfXMLTag(
            String XML_Code, String XML_Tag_Name)
    {
        Boolean exeption = false;
        String value = null;
        ArrayList<String> values = new ArrayList<String>();
        // The loop ends only when substring throws after the last match. Each pass first stores
        // the previous value, then cuts the input past the closing tag.
        while (!exeption)
        {
            try
            {
                if (value != null)
                {
                    values.add(value);
                }
                value = XML_Code.substring(
                        XML_Code.indexOf("<" + XML_Tag_Name + ">")
                                + XML_Tag_Name.length() + 2,
                        XML_Code.indexOf("</" + XML_Tag_Name));
                XML_Code = XML_Code.substring(XML_Code.indexOf("</"
                        + XML_Tag_Name + ">") + XML_Tag_Name.length() + 2);
            } catch (Exception e)
            {
                exeption = true;
            }
        }
        return values;
    }

    /**
     * This method parses the first value of a XML tag
     * @param XML_Code XML code where the method should search
     * @param XML_Tag_Name the tag which value should parsed
     * @return String Contains the parsed value
     */
    public static String parseValueOfXMLTag(String XML_Code, String XML_Tag_Name)
    {
        String value = null;
        try
        {
            value = XML_Code.substring(XML_Code.indexOf("<" + XML_Tag_Name + ">")
                            + XML_Tag_Name.length() + 2,
                    XML_Code.indexOf("</" + XML_Tag_Name + ">"));
        } catch (Exception e)
        {
        }
        return value;
    }

    /**
     * This method parses a string between two other stings
     * @param Value String which contains two elements between which should be searched
     * @param First_Elem String to be searched
     * @param Last_Elem String to be searched
     * @return String Value between thw two parameters
     */
    public static String parseValueBetweenTwoStrings(String Value, String First_Elem,
                                                     String Last_Elem)
    {
        String ValueTillFirstElem = null;
        String ValueTillLastElem = null;
        String Value_Between = null;
        try
        {
            ValueTillFirstElem = Value.substring(Value.indexOf(First_Elem)
                    + First_Elem.length(), Value.length());
            ValueTillLastElem = ValueTillFirstElem.substring(0,
                    ValueTillFirstElem.indexOf(Last_Elem));
            Value_Between = ValueTillLastElem;
        } catch (Exception e)
        {
        }
        return Value_Between;
    }

}
