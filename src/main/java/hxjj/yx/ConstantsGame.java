/*
 * Per-build constants; GameID indexes BiaoQian and ChannelID, so GameID 1 selects each array's
 * second entry.
 */
package hxjj.yx;

public class ConstantsGame {

    public static int GameID = 1;
    public static String version = "1.02";

    public static String BiaoQian[] = { "", "hxjj/hxjj_102_oppo_20181214" };
    public static String ChannelID[] = { "", "火线狙击完美版_oppo" };

    public static String TalkData_Dec[] = new String[] {};

    public static String TalkData_Name[] = new String[] {};

}
