package ru.telvetro.sdk;

/**
 * @aapt_package ru.telvetro.sdk
 */
public final class R {
    public static final class id {
        public static final int banner_image = 2131296330;
        public static final int close = 2131296360;
        public static final int duration_timer = 2131296403;
        public static final int plate = 2131296553;
        public static final int text = 2131296642;
        public static final int ad_text = 2131296300;
    }

    public static final class integer {
        public static final int plate_lines_number = 2131361802;
    }

    public static final class color {
        public static final int background_dark = 2131099676;
        public static final int background_light = 2131099679;
        public static final int primary_dark = 2131099822;
        public static final int primary_light = 2131099825;
    }

    public static final class string {
        public static final int skip_ad = 2131624184;
        public static final int skip_timer = 2131624185;
        public static final int advertising = 2131623975;
        public static final int app_name = 2131623979;
        public static final int seconds0 = 2131624162;
        public static final int seconds1 = 2131624163;
        public static final int seconds2 = 2131624164;
    }

    public static final class style {
        public static final int AppThemeDark = 2131689480;
        public static final int AppThemeLight = 2131689481;
    }

    public static final class layout {
        public static final int activity_interstitial = 2131427354;
    }
}
