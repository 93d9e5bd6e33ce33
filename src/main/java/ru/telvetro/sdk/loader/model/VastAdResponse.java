/*
 * Turns a VAST XML string into public fields that describe one ad: its duration, media and banner
 * URLs, click link, skip timings and tracking URLs. The constructor parses the string and takes
 * only the first Ad element. It then runs fillData, fillEvents and parseExtenstions in that order.
 * fillEvents and parseExtenstions both feed the shared eventUrls map through addEvent. If no Ad
 * element is found, the object keeps its defaults with empty set to true. Callers can use
 * checkIntegrity to check that the parsed ad has what playback needs.
 */
package ru.telvetro.sdk.loader.model;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * класс для парсинга ответа (VAST) пришедшего с адом
 *
 */

public class VastAdResponse implements Serializable {

    /**
     * 120,000 ms = 2 minutes, the upper bound applied to duration.
     */
    private final static int MAX_DURATION = 120000; //msec

    /**
     * startTime and both skip times hold milliseconds from parseTimeString. They stay 0 when their
     * extension is absent and become -1 when its text is empty.
     */
    public long startTime;
    public long skipTime1;
    public long skipTime2;
    public String linkText = "Реклама";
    public boolean isClickable;
    public boolean bannerIsActive;
    public long duration;
    public String bannerUrl;
    public String mediaUrl;
    public String clickUrl;
    /**
     * Maps an event name to its distinct URLs in the order they were first added.
     */
    public Map<String, ArrayList<String>> eventUrls = new HashMap<>(); //param, value

    public String cachedBannerUri;
    /**
     * Stays true only when the response has no Ad element; it is set to false before any field is
     * extracted.
     */
    public boolean empty = true;

    /**
     * Malformed XML raises SAXException and a bad time string raises ParseException. Either way no
     * object is produced.
     */
    public VastAdResponse(String xmlStr) throws ParserConfigurationException, IOException, SAXException, ParseException {

        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        // запрещаем DOCTYPE и внешние сущности, если парсер это поддерживает
        try {
            builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // парсер не поддерживает эту возможность
        }
        builderFactory.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
        Document doc = documentBuilder.parse(new InputSource(new StringReader(xmlStr)));

        // getElementsByTagName searches every descendant in document order, so the first Ad may be
        // nested anywhere; any further Ad elements are ignored.
        NodeList list = doc.getDocumentElement().getElementsByTagName("Ad");

        if (list.getLength() == 0) {
            return; //значит тут ничего нет, оставляем пустой клас с полями по умолчанию
        }
        empty = false;
        Node node = list.item(0);
        Element element = (Element)node;

        fillData(element);
        fillEvents(element);
        parseExtenstions(element);

        // This must run after parseExtenstions, because isClickable is only set there. Dropping
        // clickUrl means checkIntegrity checks the click link only for clickable ads.
        if (!isClickable) {
            clickUrl = null;
        }
    }

    private void fillData(Element element) throws ParseException {
        // Requires a Duration element. Parsing in UTC makes getTime() the elapsed milliseconds:
        // "00:00:30" gives 30,000, while "00:03:00" gives 180,000, which is capped to 120,000.
        String duration = element.getElementsByTagName("Duration").item(0).getTextContent().trim();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = format.parse(duration);

        // ограничим максимальное время 2 минутами
        this.duration = Math.min(MAX_DURATION, date.getTime());

        // Each MediaFile must carry id and type attributes. URLs not starting with "http"
        // (case-insensitive, so https also passes) are skipped. A file with id "1" wins at once;
        // otherwise the last audio file seen is kept. Example: id 2 audio/mpeg, then id 3
        // audio/ogg gives id 3's URL.
        NodeList list = element.getElementsByTagName("MediaFile");
        for (int i = 0; i < list.getLength(); i++) {
            Node mediaFileNode = list.item(i);
            String id = mediaFileNode.getAttributes().getNamedItem("id").getTextContent().trim();
            String type = mediaFileNode.getAttributes().getNamedItem("type").getTextContent().trim();
            String url = mediaFileNode.getTextContent().trim();

            if (!url.toLowerCase().startsWith("http")) {
                continue;
            }

            if (id.equals("1")) {
                mediaUrl = url;
                break;
            } else {
                if (type.contains("audio")) {
                    mediaUrl = url; //запасной
                    //не прерываемся сразу
                }
            }
        }

        NodeList iconList = element.getElementsByTagName("Icon");
        for (int i = 0; i < iconList.getLength(); i++) {
            Node iconNode = iconList.item(i);
            NodeList l = iconNode.getChildNodes();
            for (int j = 0; j < l.getLength(); j++) {
                Node n = l.item(j);
                if (n.getNodeName().equals("StaticResource")) {
                    String url = iconNode.getTextContent().trim();
                    if (!url.toLowerCase().startsWith("http")) {
                        continue;
                    }
                    bannerUrl = url;
                    break;
                }
            }
        }

        // Only the first ClickThrough in document order is used; it may later be cleared by the
        // isClickable check.
        NodeList linkList = element.getElementsByTagName("ClickThrough");
        if (linkList.getLength() > 0) {
            Node linkNode = linkList.item(0);
            clickUrl = linkNode.getTextContent().trim();
        }
    }

    private void fillEvents(Element element) {
        // Requires at least one Error element and one Impression element, and only the first of
        // each is used. Every Tracking element needs an event attribute, whose value becomes the
        // event key.
        String errorUrl = element.getElementsByTagName("Error").item(0).getTextContent().trim();
        addEvent("error", errorUrl);

        String impressionUrl = element.getElementsByTagName("Impression").item(0).getTextContent().trim();
        addEvent("impression", impressionUrl);

        NodeList tracking = element.getElementsByTagName("Tracking");
        for (int i = 0; i < tracking.getLength(); i++) {
            Node node = tracking.item(i);
            String name = node.getAttributes().getNamedItem("event").getTextContent().trim();
            String url = node.getTextContent().trim();
            addEvent(name, url);
        }
    }

    /**
     * Unknown extension types are ignored. A repeated scalar extension overwrites the earlier
     * value, whereas skipAd and addClick add their URL to eventUrls. The flags become true only
     * for a trimmed value of exactly "1".
     */
    private void parseExtenstions(Element element) throws ParseException {
        NodeList extensions = element.getElementsByTagName("Extension");
        for (int i = 0; i < extensions.getLength(); i++) {
            Node node = extensions.item(i);
            String extValue = node.getTextContent().trim();
            String extType = node.getAttributes().getNamedItem("type").getTextContent().trim();

            switch (extType) {
                case "startTime":
                    startTime = parseTimeString(extValue);
                    break;
                case "skipTime":
                    skipTime1 = parseTimeString(extValue);
                    break;
                case "skipTime2":
                    skipTime2 = parseTimeString(extValue);
                    break;
                case "linkTxt":
                    linkText = extValue;
                    break;
                case "isClickable":
                    isClickable = extValue.equals("1");
                    break;
                case "BannerIsActive":
                    bannerIsActive = extValue.equals("1");
                    break;
                case "skipAd":
                    //ссылка для подтверждения скипа от рекламы
                    addEvent(extType, extValue);
                    break;
                case "addClick":
                    //ссылка для подтверждения клика по банеру
                    addEvent(extType, extValue);
                    break;
            }
        }
    }

    /**
     * Gets or creates the list for the event name and then drops duplicates by string equality.
     * Example: two impression elements with the same URL give a single entry.
     */
    private void addEvent(String eventName, String url) {
        ArrayList<String> urls;
        if (eventUrls.containsKey(eventName)) {
            urls = eventUrls.get(eventName);
        } else {
            urls = new ArrayList<String>();
            eventUrls.put(eventName, urls);
        }

        if (!urls.contains(url)) {
            urls.add(url);
        }
    }

    /**
     * Reads "mm:ss" in UTC as milliseconds: "01:30" gives 90,000. Null or blank input returns -1,
     * and text that does not parse throws ParseException.
     */
    private long parseTimeString(String str) throws ParseException {
        long value = -1;
        if (str != null) {
            str = str.trim();
            if (!str.isEmpty()) {
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = format.parse(str);
                value = date.getTime();
            }
        }
        return value;
    }

    /**
     * An object with no Ad element always fails here, because mediaUrl stays null. A non-clickable
     * ad needs only a non-empty mediaUrl.
     */
    public boolean checkIntegrity() {
        if (isClickable) {
            boolean clickOk = clickUrl != null && !clickUrl.isEmpty();
            if (!clickOk) {
                return false;
            }
        }
        boolean mediaOk = mediaUrl != null && !mediaUrl.isEmpty();
        if (!mediaOk) {
            return false;
        }

        return true;
    }
}
