package app.ads;

import app.text.StringDecoder;

public class AdStringConstants {

    public static final String constantString01 = StringDecoder.decode(new byte[]{}, "");
    public static final String constantString02 = StringDecoder.decode(new byte[]{}, "");

    public static final String constantString03 = StringDecoder.decode(new byte[]{}, "");

    public static final String constantString04 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString05 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString06 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString07 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString08 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString09 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString10 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString11 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString12 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString13 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString14 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString15 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString16 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString17 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString18 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString19 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString20 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString21 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString22 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString23 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString24 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString25 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString26 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString27 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString28 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString29 = StringDecoder.decode(new byte[]{}, "");

}
