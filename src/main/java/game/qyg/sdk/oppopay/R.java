package game.qyg.sdk.oppopay;

public final class R {

    public static final class string {

        public static final int app_name = 0x7f050000;
    }


    public static final class style {

        public static final int Theme_Dialog_Custom = 0x7f060000;
    }

}
