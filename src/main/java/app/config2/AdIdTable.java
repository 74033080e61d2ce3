/*
 * Holds shared constants: twenty-five strings, each computed by StringDecoder.decode from a byte
 * array and a key, and four int arrays that all carry the same two values, 15 then 3. Every field
 * is static and assigned during class initialization. The decode calls therefore run once, in
 * declaration order, when the class is first initialized, and all readers share the results.
 */
package app.config2;

import strings.StringDecoder;

public class AdIdTable {
    /**
     * If decode throws here, class initialization is aborted. The first use of the class then
     * fails with ExceptionInInitializerError and later uses fail with NoClassDefFoundError.
     */
    public static final String encodedText01 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText02 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText03 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText04 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText05 = StringDecoder.decode(new byte[0], "");
    public static final String encodedText06 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText07 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText08 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText09 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText10 = StringDecoder.decode(new byte[0], "");
    public static final String encodedText11 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText12 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText13 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText14 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText15 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText16 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText17 = StringDecoder.decode(new byte[0], "");
    public static final String encodedText18 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText19 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText20 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText21 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText22 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText23 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText24 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedText25 = StringDecoder.decode(new byte[]{}, "");

    /**
     * final fixes only the array reference, so any code can still assign elements, and every
     * reader would see that change. These four arrays are separate objects despite equal contents,
     * so changing one leaves the others as they are.
     */
    public static final int[] adKeys = new int[]{15, 3};
    public static final int[] bannerIds = new int[]{15, 3};
    public static final int[] centerBannerIds = new int[]{15, 3};
    public static final int[] interstitialIds = new int[]{15, 3};
}
